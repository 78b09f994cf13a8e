package app.sync;

import app.util.ViewUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.app.dataflow.view.factory.ViewCreator;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import app.account.UserAccount;
import app.core.StringResources2;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.ui.util.RunnableConsumer;
import app.ui.util.TaskRunner;
import com.app.main.util.ThemeUtils;

/**
 * Shows a non-cancelable progress dialog and runs EventMigrator on the default executor.
 */
public final class StartTransferListener implements DialogInterface.OnClickListener {
		public final Context context;
		public final UserAccount user;

		@Override
		public final void onClick(DialogInterface dialog, int which) {
				final Context context = this.context;
				final UserAccount user = this.user;

				// A progress bar followed by the transferring text, with 16dp padding on each
				// side.
				LinearLayout ll = new LinearLayout(context);
				int padding = Dimens.DP16;
				ll.setPadding(padding, padding, padding, padding);
				ll.addView(new ProgressBar(context));

				ViewCreator creator = ViewFactoryKt.fromView(ll).newTextView();
				ViewFactory factory = creator.factory;
				TextView tv = (TextView) creator.create.invoke(factory.target);
				ImageBindings.setText(tv, user.displayName().applyToCurrent(new TransferringMessage(user, context, padding)), false, 2);
				ViewUtils.setPaddingStart(tv, padding);
				factory.onCreated.invoke(tv);

				androidx.appcompat.app.AlertDialog.Builder builder = ThemeUtils.newAlertDialog(context, null, 2);
				builder.setTitle(StringResources2.everyfad_sync_transferring_dialog_title);
				builder.setView(ll);
				androidx.appcompat.app.AlertDialog progressDialog = builder.create();
				// The user cannot dismiss the dialog while the migration runs;
				// ContinueInBackground dismisses it.
				progressDialog.setCancelable(false);

				EventMigrator migrator = new EventMigrator(user);
				Runnable onDone = new ContinueInBackground(user, progressDialog, context);
				// The migration runs off the main thread. Its result is posted to the main thread,
				// where ContinueInBackground runs.
				TaskRunner.execute(TaskRunner.defaultExecutor, new RunnableConsumer(migrator), result -> TaskRunner.runOnMainThread(onDone, result), null);
		}

		public StartTransferListener(Context context, UserAccount user) {
				this.context = context;
				this.user = user;
		}
}
