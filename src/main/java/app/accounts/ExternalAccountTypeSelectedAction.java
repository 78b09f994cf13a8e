package app.accounts;

import android.content.Context;

import app.external.ExternalAccountKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when an external account kind is chosen. It hands the host's account to that kind's
 * handler, then closes the type dialog.
 */
public final class ExternalAccountTypeSelectedAction extends Lambda<Unit> implements Function1<ExternalAccountKind, Unit> {

	public final TelreDorView.TypeDialogHost owner;

	public ExternalAccountTypeSelectedAction(TelreDorView.TypeDialogHost typeDialogHost) {
		super(1);
		owner = typeDialogHost;
	}

	@Override
	public Object invoke(Object o) {
		ExternalAccountKind externalAccountType = (ExternalAccountKind) o;
		Intrinsics.checkNotNullParameter(externalAccountType, "externalAccountType");
		Context context = owner.outer.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		externalAccountType.handler.display(context, owner.account);
		owner.dialog.dismiss();
		return Unit.INSTANCE;
	}
}
