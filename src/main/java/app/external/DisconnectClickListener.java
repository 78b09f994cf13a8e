/*
 * Handles the confirm button of the disconnect dialog. It puts up a blocking progress dialog and
 * starts a DeleteExternalAccount request for the stored user and account. On the result it closes
 * the progress and reports success or the error with a toast. DisconnectExternalAccountDialog
 * captures the three fields at construction, and they are read when the button is pressed.
 */
package app.external;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;
import app.account.StringResources;
import app.account.UserAccount;
import app.net.crash.CatastrophicExceptionHandler;
import app.ui.util.ErrorMessage;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;
import user.externalaccount.DeleteExternalAccount;

public final class DisconnectClickListener implements DialogInterface.OnClickListener {
	public final Context context;
	public final UserAccount user;
	public final UserExternalAccount_Aggregation aggregation;

	public DisconnectClickListener(Context context, UserAccount user, UserExternalAccount_Aggregation aggregation) {
		this.context = context;
		this.user = user;
		this.aggregation = aggregation;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(context.getString(StringResources.users_external_accounts_disconnection_disconnecting___));
		// Not cancelable, so back press cannot dismiss it while the request is pending; only the
		// result handler closes it.
		progress.setCancelable(false);
		progress.show();

		final class DisconnectResultHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<DeleteExternalAccount.DeleteExternalAccountResponse, kotlin.Unit> {
			public DisconnectResultHandler() {
				super(1);
			}

			@Override
			public kotlin.Unit invoke(DeleteExternalAccount.DeleteExternalAccountResponse o1) {
				DeleteExternalAccount.DeleteExternalAccountResponse result = (DeleteExternalAccount.DeleteExternalAccountResponse) o1;
				// Dismissed before the outcome is inspected, so the progress closes on success and
				// on every failure path alike.
				progress.dismiss();
				try {
					kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
					// The response is read inside the try, so an exception raised here skips the
					// success toast and lands in the handlers below.
					result.getResponse();
					Toast.makeText(context, StringResources.users_external_accounts_disconnection_success, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					// An exception matching both types runs both handlers; one matching neither gets
					// the generic error message.
					if (e instanceof CatastrophicExceptionHandler) {
						((CatastrophicExceptionHandler) e).handleCatastrophicException(context, true, false);
					}
					if (e instanceof ErrorMessage) {
						Toast.makeText(context, ((ErrorMessage) e).toErrorString(context), Toast.LENGTH_LONG).show();
					}
					if (!(e instanceof CatastrophicExceptionHandler) && !(e instanceof ErrorMessage)) {
						Toast.makeText(context, StringResources.utils_common_error, Toast.LENGTH_LONG).show();
					}
				}

				return kotlin.Unit.INSTANCE;
			}
		}
		new DeleteExternalAccount(user, aggregation).execute(new DisconnectResultHandler());
	}
}
