/*
 * Handles the confirm button of the delete-note dialog: it schedules saveNote, which stores the
 * captured note with null text, on a background executor and then closes the editor.
 */
package app.notes.editor;

import android.content.DialogInterface;

import com.syvorix.android.femaentities.entities.PersonalNote;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.ui.util.TaskRunner;

public final class ConfirmSaveDialogListener implements DialogInterface.OnClickListener {
  public final PersonalNoteEditor editor;
  public final User user;
  public final Entity item;
  public final PersonalNote note;

  public ConfirmSaveDialogListener(PersonalNoteEditor editor, User user, Entity item, PersonalNote note) {
    this.editor = editor;
    this.user = user;
    this.item = item;
    this.note = note;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    TaskRunner.runOnExecutor(new Runnable() {
      @Override
      public final void run() {
        ConfirmSaveDialogListener listener = ConfirmSaveDialogListener.this;
        PersonalNoteEditor.saveNote(listener.editor, listener.user, listener.item, listener.note);
      }
    });
    // Runs right after scheduling, not after the store finishes, so the editor can close before
    // saveNote has completed.
    editor.getCloseHandler().invoke();
  }
}
