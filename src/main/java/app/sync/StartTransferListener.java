/*
 * Confirm handler for the transfer warning. It shows a progress dialog that cannot be cancelled,
 * holding a spinner and a message naming the user. It runs EventMigrator on the default executor,
 * and when that finishes it runs ContinueInBackground on the main thread to switch user, dismiss
 * the dialog and show a toast.
 */
package app.sync;

import app.util.ViewUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import ui.view.factory.TextViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import app.account.UserAccount;
import app.core.StringResources2;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.ui.util.RunnableConsumer;
import app.ui.util.TaskRunner;
import app.ui.util.ViewStyles;

public final class StartTransferListener implements DialogInterface.OnClickListener {
		public final Context context;
		public final UserAccount user;

		@Override
		public final void onClick(DialogInterface dialog, int which) {
				final Context context = this.context;
				final UserAccount user = this.user;

				LinearLayout ll = new LinearLayout(context);
				int padding = Dimens.DP16;
				// The same 16dp value pads the layout and, below, the start edge of the text.
				ll.setPadding(padding, padding, padding, padding);
				ll.addView(new ProgressBar(context));

				TextViewFactory creator = ViewFactoryKt.add(ll).newTextView();
				ViewFactoryProvider factory = creator.viewCreator;
				TextView tv = (TextView) creator.creator.invoke(factory.context);
				// The text is bound to the user's display name mapped through TransferringMessage.
				// The padding passed in is not stored.
				ImageBindings.setText(tv, user.displayName().mapTo(new TransferringMessage(user, context, padding)), false);
				ViewUtils.setPaddingStart(tv, padding);
				factory.action.invoke(tv);

				androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
				builder.setTitle(StringResources2.everyfad_sync_transferring_dialog_title);
				builder.setView(ll);
				androidx.appcompat.app.AlertDialog progressDialog = builder.create();
				// Because the dialog is not cancelable, the only code here that dismisses it is
				// ContinueInBackground, once the migration finishes.
				progressDialog.setCancelable(false);
				progressDialog.show();

				EventMigrator migrator = new EventMigrator(user);
				Runnable onDone = new ContinueInBackground(user, progressDialog, context);
				// The migration result is handed with onDone to runOnMainThread. TaskRunner
				// decides how a failed migration is handled.
				TaskRunner.execute(TaskRunner.defaultExecutor, new RunnableConsumer(migrator), result -> TaskRunner.runOnMainThread(onDone, result), null);
		}

		public StartTransferListener(Context context, UserAccount user) {
				this.context = context;
				this.user = user;
		}
}
