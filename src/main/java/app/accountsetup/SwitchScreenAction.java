/*
 * Callback for the current-account listener on NoAccountSetupScreen. Each emission moves the
 * activity to the next screen only if canSwitchScreen is true, which is set when the log-in or
 * register button is tapped.
 */
package app.accountsetup;

import app.kit.android.setup.SetupActivity2;
import app.ui.split.DialogLayout;
import app.data.async.Signal;
import app.holder.BooleanCell;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwitchScreenAction extends Lambda implements Function2 {
	public final BooleanCell canSwitchScreen;
	public final SetupActivity2 activity;

	public SwitchScreenAction(BooleanCell canSwitchScreen, SetupActivity2 activity) {
		super(2);
		this.canSwitchScreen = canSwitchScreen;
		this.activity = activity;
	}

	@Override
	public Object invoke(Object receiver, Object it) {
		// The casts follow what listenWithKey passes: the dialog layout and a Signal. A mismatch
		// throws a ClassCastException before the null checks.
		DialogLayout receiver2 = (DialogLayout) receiver;
		Signal it2 = (Signal) it;
		Intrinsics.checkNotNullParameter(receiver2, "$receiver");
		Intrinsics.checkNotNullParameter(it2, "it");
		if (canSwitchScreen.get()) activity.showNext();
		return Unit.INSTANCE;
	}
}
