/*
 * Holds the transfer target and the dialogs that drive moving local events to a registered
 * account. canTransfer is built once, when the class loads, by combining the local-data flag with
 * hasRegularAccount through BooleanAnd. The dialogs lead from choosing an account to a warning
 * whose OK button starts StartTransferListener, and separately offer deleting local data through
 * ConfirmDeleteListener.
 */
package app.sync;

import app.util.ViewUtils;
import android.content.Context;
import android.widget.TextView;


import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import ui.view.factory.TextViewFactory;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.ViewFactoryKt;
import app.account.AccountManager;
import app.account.UserAccount;
import app.core.StringResources2;
import app.menu.icons.AttributeArrayAdapter;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.NotInitializedException;
import com.syvorix.android.femaentities.entities.User;

import java.util.ArrayList;

/**
 * Transfers the events of the local user to a registered (non-local) user.
 */
public final class UserTransfer {
		public static final Dialogs dialogs = new Dialogs();
		/**
		 * True when the local user has data and sync is enabled.
		 *
		 * This field is observable
		 */
		public static final Field2<Boolean> canTransfer;

		public final UserAccount user;

		static {
				// The static block needs both SyncApplication and AccountManager. If the manager
				// is missing, class initialization fails with NotInitializedException as its
				// cause.
				Field2 localUserHasData = SyncApplication.getInstance().getLocalUserHasData();
				AccountManager accountManager = AccountManager.instance;
				if (accountManager == null) {
						throw new NotInitializedException(AccountManager.class);
				}
				canTransfer = ParcelUtil.combineTwoFields(localUserHasData, accountManager.userData.hasRegularAccount, BooleanAnd.instance);
		}

		/**
		 * Rejects local accounts, so every UserTransfer targets a registered user. EventMigrator
		 * relies on this.
		 */
		public UserTransfer(UserAccount user) {
				this.user = user;
				if (user.isLocal()) {
						throw new IllegalArgumentException("Target is local");
				}
		}

		public static final class Dialogs {
				private Dialogs() { }

				/**
				 * Collects non-local accounts and their email observables in two parallel lists,
				 * so picker position i maps to users.get(i).
				 */
				public final void promptTransfer(final Context context) {
						final ArrayList<UserAccount> users = new ArrayList<>();
						final ArrayList<app.data.async.Observable<String>> emails = new ArrayList<>();

						AccountManager accountManager = AccountManager.instance;
						if (accountManager == null) {
								throw new NotInitializedException(AccountManager.class);
						}
						for (final UserAccount account : ViewUtils.currentValue(accountManager.userData.users)) {
								if (!account.isLocal()) {
										users.add(account);
										User user = account.user;
										emails.add(user.email(user));
								}
						}

						//There might be no users with sync enabled
						if (users.size() == 1) {
								// With exactly one candidate, the picker is skipped and the
								// warning dialog opens directly.
								showTransferDialog(context, (UserAccount) kotlin.collections.CollectionsKt.single(users));
						} else if (users.size() > 1) {
								androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
								builder.setTitle(StringResources2.everyfad_sync_transfer_dialog_title);
								AttributeArrayAdapter adapter = new AttributeArrayAdapter<>(context, emails);
								UserPickListener listener = new UserPickListener(context, users);
								builder.setAdapter(adapter, listener);
								builder.show();
						} else {
								// With no non-local account this throws, so callers must only
								// offer the transfer when such an account exists.
								throw new IllegalStateException();
						}
				}

				/**
				 * Only the OK button starts the transfer. The No button has no listener and just
				 * closes the dialog.
				 */
				public final void showTransferDialog(final Context context, final UserAccount user) {
						TextViewFactory creator = ViewFactoryKt.fromContext(context).newTextView();
						ViewFactoryProvider factory = creator.viewCreator;
						TextView tv = (TextView) creator.creator.invoke(factory.context);
						ViewUtils.setPaddingAll(tv, Dimens.DP16);
						ImageBindings.setText(tv, user.displayName().mapTo(new TransferWarningMessage(user, context)), false);
						factory.action.invoke(tv);

						androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
						builder.setTitle(StringResources2.everyfad_sync_transfer_warning_dialog_title);
						builder.setView(tv);
						builder.setPositiveButton(android.R.string.ok, new StartTransferListener(context, user));
						builder.setNegativeButton(android.R.string.no, null);
						builder.show();
				}

				/**
				 * The dialog offers only a confirm button, wired to ConfirmDeleteListener, which
				 * runs the deletion on the executor.
				 */
				public final void showDeleteLocalDataDialog(final Context context) {
						androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createThemedContext(context, null, 2);
						builder.setTitle(StringResources2.everyfad_sync_delete_local_data_dialog_title);
						builder.setMessage(StringResources2.everyfad_sync_delete_local_data_dialog_message);
						builder.setPositiveButton(StringResources2.everyfad_sync_delete_local_data_action, ConfirmDeleteListener.instance);
						builder.show();
				}
		}
}
