/*
 * Confirm action of the reset dialog: it rebinds the editor's text to the saved note text,
 * replacing unsaved edits.
 */
package app.notes.editor;

import android.content.DialogInterface;

public final class ResetClickListener implements DialogInterface.OnClickListener {
  public final PersonalNoteEditor editor;

  public ResetClickListener(PersonalNoteEditor editor) {
    this.editor = editor;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    editor.getText().bindTo(editor.getNoteText());
  }
}
