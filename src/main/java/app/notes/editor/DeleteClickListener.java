/*
 * Click listener for the delete button that holds the triple captured by DeleteFunction; a click
 * only asks for confirmation.
 */
package app.notes.editor;

import android.view.View;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;

public final class DeleteClickListener implements View.OnClickListener {
  public final PersonalNoteEditor.DeleteFunction function;
  public final User user;
  public final Entity item;
  public final PersonalNote note;

  public DeleteClickListener(PersonalNoteEditor.DeleteFunction function, User user, Entity item, PersonalNote note) {
    this.function = function;
    this.user = user;
    this.item = item;
    this.note = note;
  }

  @Override
  public final void onClick(View view) {
    // Editor and context come from the DeleteFunction that built this listener; the note is
    // removed only if the user confirms the dialog.
    PersonalNoteEditor.showDeleteNoteDialog(function.editor, function.context, user, item, note);
  }
}
