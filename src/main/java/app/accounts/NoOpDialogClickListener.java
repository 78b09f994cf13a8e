/*
 * Dialog click listener whose onClick does nothing.
 */
package app.accounts;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

	public NoOpDialogClickListener() {
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
