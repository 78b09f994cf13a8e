/*
 * Save button action that writes the editor's current text for the captured user, entity and note,
 * then closes the editor.
 */
package app.notes.editor;

import android.view.View;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.personalnote.set.PersonalNoteSet;
import app.ui.util.TaskRunner;

public final class SaveClickListener implements View.OnClickListener {
  /**
   * Used only to reach the editor, whose text is read when the task runs.
   */
  public final DeleteButtonMapper parent;
  public final User user;
  public final Entity item;
  public final PersonalNote note;

  public SaveClickListener(DeleteButtonMapper deleteButtonMapper, User user, Entity item, PersonalNote note) {
    this.parent = deleteButtonMapper;
    this.user = user;
    this.item = item;
    this.note = note;
  }

  @Override
  public final void onClick(View view) {
    // Store the edited text, then close
    TaskRunner.runOnExecutor(new Runnable() {
      @Override
      public final void run() {
        PersonalNoteEditor editor = parent.editor;
        User user1 = user;
        Entity observableField = item;
        PersonalNoteSet.INSTANCE.create(user1, note, observableField, editor.text.getValue());
      }
    });
    // Closes immediately after scheduling. The store runs later on the executor, reads text at
    // that time, and is not awaited.
    parent.editor.getCloseHandler().invoke();
  }
}
