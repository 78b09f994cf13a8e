/*
 * Callback run when the user picks an external account kind in the dialog for one account. It
 * hands the account to that kind's handler, then closes the dialog it was created with.
 */
package app.accounts;

import android.app.Dialog;
import android.content.Context;
import app.account.UserAccount;

import app.external.ExternalAccountKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExternalAccountTypeSelectedAction extends Lambda<Unit> implements Function1<ExternalAccountKind, Unit> {

	public final TelreDorView outer;
	public final UserAccount account;
	public final Dialog dialog;

	public ExternalAccountTypeSelectedAction(TelreDorView outer, UserAccount account, Dialog dialog) {
		super(1);
		this.outer = outer;
		this.account = account;
		this.dialog = dialog;
	}

	@Override
	public Unit invoke(ExternalAccountKind externalAccountType) {
		Intrinsics.checkNotNullParameter(externalAccountType, "externalAccountType");
		Context context = outer.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		// The handler is shown with the TelreDorView's context before the dialog is dismissed, so
		// the dialog stays open while the handler starts.
		externalAccountType.handler.display(context, account);
		dialog.dismiss();
		return Unit.INSTANCE;
	}
}
