/*
 * Click handler that runs ClearLocalDataTask on the task executor for any button, so the database
 * deletions stay off the dialog callback.
 */
package app.sync;

import android.content.DialogInterface;

import app.ui.util.TaskRunner;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
		public static final ConfirmDeleteListener instance = new ConfirmDeleteListener();

		@Override
		public final void onClick(DialogInterface dialog, int which) {
				TaskRunner.runOnExecutor(ClearLocalDataTask.instance);
		}
}
