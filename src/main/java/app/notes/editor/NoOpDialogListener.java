/*
 * Dialog button listener that does nothing; the dialog still dismisses itself, so the button
 * simply closes it.
 */
package app.notes.editor;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
  public static final NoOpDialogListener instance = new NoOpDialogListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {

  }
}
