/*
 * Groups the account setup screens and decides which of them applies. screenType is a Kotlin lazy
 * over ScreenForAccountCount: the account count is read on the first getScreenType call, and that
 * result is reused afterwards.
 */
package app.accountsetup;

import app.kit.android.setup.ScreenGroup;
import app.kit.android.setup.ScreenNode;

import kotlin.LazyKt;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.reflect.KClass;

public final class AccountSetupScreens extends ScreenGroup {
	public static final AccountSetupScreens instance = null;
	public static final Lazy screenType = LazyKt.lazy(ScreenForAccountCount.INSTANCE);

	public static final KClass<? extends BaseAccountSetupScreen> getScreenType() {
		return (KClass<? extends BaseAccountSetupScreen>) screenType.getValue();
	}

	@Override
	public List<ScreenNode> getChildren() {
		// A new instance is built on each call, always in this order. The no-account and
		// multi-account screens each report available only when screenType equals their own class.
		return Arrays.asList(new NoAccountSetupScreen(), new SetupScreen(), new MultiAccountSetupScreen());
	}
}
