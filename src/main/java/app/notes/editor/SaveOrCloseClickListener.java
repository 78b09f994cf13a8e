/*
 * Close button action: with unsaved changes it opens the save-changes dialog for the captured
 * triple; otherwise it closes the editor.
 */
package app.notes.editor;

import android.view.View;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;

public final class SaveOrCloseClickListener implements View.OnClickListener {
  /**
   * Snapshot of the changed flag taken when the listener was built; the editor installs a new
   * listener whenever the flag changes.
   */
  public final boolean saveChanges;
  public final User user;
  public final Entity item;
  public final PersonalNote note;
  public final PersonalNoteEditor.SaveOrCloseFunction parent;

  public SaveOrCloseClickListener(boolean saveChanges, User user, Entity item, PersonalNote note, PersonalNoteEditor.SaveOrCloseFunction saveOrCloseFunction) {
    this.saveChanges = saveChanges;
    this.user = user;
    this.item = item;
    this.note = note;
    this.parent = saveOrCloseFunction;
  }

  @Override
  public final void onClick(View view) {
    if (saveChanges) {
      PersonalNoteEditor.showSaveChangesFor(parent.editor, user, item, note);
      return;
    }
    parent.editor.getCloseHandler().invoke();
  }
}
