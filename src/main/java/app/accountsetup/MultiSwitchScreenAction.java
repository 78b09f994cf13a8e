/*
 * Runs for each current-account emission that MultiAccountSetupScreen observes on its outer
 * layout. It moves the setup activity to the next screen only after the add-account row has set
 * the shared canSwitchScreen flag, so emissions before that tap do nothing.
 */
package app.accountsetup;

import android.widget.LinearLayout;

import app.kit.android.setup.SetupActivity2;
import app.data.async.Signal;
import app.holder.BooleanCell;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MultiSwitchScreenAction extends Lambda implements Function2 {
	public final BooleanCell canSwitchScreen;
	public final SetupActivity2 activity;

	public MultiSwitchScreenAction(BooleanCell canSwitchScreen, SetupActivity2 activity) {
		super(2);
		this.canSwitchScreen = canSwitchScreen;
		this.activity = activity;
	}

	@Override
	public Object invoke(Object receiver, Object it) {
		// The casts match what the observer passes: the layout and a Signal. Any other type throws
		// a ClassCastException before the null checks.
		LinearLayout receiver2 = (LinearLayout) receiver;
		Signal it2 = (Signal) it;
		Intrinsics.checkNotNullParameter(receiver2, "$receiver");
		Intrinsics.checkNotNullParameter(it2, "it");
		if (canSwitchScreen.get()) activity.showNext();
		return Unit.INSTANCE;
	}
}
