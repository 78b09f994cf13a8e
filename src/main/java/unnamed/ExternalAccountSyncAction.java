/*
 * Runs a no-argument action against an ExternalAccountKind and an ExternalAccountActionsTransform,
 * both held in untyped fields. Variant 0 asks the kind's handler to display the account for the
 * transform's context and user. Variant 1 shows a progress dialog that cannot be cancelled, builds
 * a sync request for the user and external account through the kind's handler, and runs it
 * asynchronously. The dialog and context are handed to a SyncRequestCallback.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.StringResources;
import app.account.UserAccount;
import app.external.DisconnectExternalAccountDialog;
import app.external.ExternalAccountActionsTransform;
import app.external.ExternalAccountKind;
import app.external.SyncRequestCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExternalAccountSyncAction extends Lambda<Unit> implements Function0<Unit> {
	public final int variant;
	/**
	 * Cast to ExternalAccountKind in both variants; its handler does the display or sync work.
	 */
	public final Object syncManager;
	/**
	 * Cast to ExternalAccountActionsTransform, which supplies the context, the user account and,
	 * in variant 1, the external account.
	 */
	public final Object accountInfo;

	public ExternalAccountSyncAction(int variant, Object syncManager, Object accountInfo) {
		super(0);
		this.variant = variant;
		this.syncManager = syncManager;
		this.accountInfo = accountInfo;
	}

	@Override
	public final Unit invoke() {
		if (this.variant == 0) {
			((ExternalAccountKind) this.syncManager).handler.display(((ExternalAccountActionsTransform) this.accountInfo).context, ((ExternalAccountActionsTransform) this.accountInfo).userInfo);
			return Unit.INSTANCE;
		} else if (this.variant == 1) {
			DisconnectExternalAccountDialog disconnectExternalAccountDialog = DisconnectExternalAccountDialog.INSTANCE;
			Context context = ((ExternalAccountActionsTransform) this.accountInfo).context;
			ExternalAccountKind externalAccountKind = (ExternalAccountKind) this.syncManager;
			UserAccount userAccount = ((ExternalAccountActionsTransform) this.accountInfo).userInfo;
			UserExternalAccount_Aggregation userExternalAccount_Aggregation = ((ExternalAccountActionsTransform) this.accountInfo).externalAccount;
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(externalAccountKind, "ee");
			Intrinsics.checkNotNullParameter(userAccount, "basicUserInfo");
			Intrinsics.checkNotNullParameter(userExternalAccount_Aggregation, "ueaa");
			// setCancelable(false) stops the back button and outside taps from dismissing the
			// dialog. It is shown before the request starts and is passed to SyncRequestCallback
			// together with the context.
			ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(context.getString(StringResources.users_external_accounts_requesting_sync___));
			progressDialog.show();
			externalAccountKind.handler.createSyncRequest(userAccount, userExternalAccount_Aggregation).executeAsync(new SyncRequestCallback(progressDialog, context));
			return Unit.INSTANCE;
		} else {
			throw null;
		}
	}
}
