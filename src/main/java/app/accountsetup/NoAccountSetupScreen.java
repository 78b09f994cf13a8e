/*
 * Builds the step that ScreenForAccountCount selects for zero or one account. It is a dialog with
 * log-in, register and skip buttons above the loading-spinner primary view. All three buttons
 * share one canSwitchScreen flag: log-in and register set it before starting their flows, while
 * skip advances at once. The current account is listened to on the dialog layout, and
 * SwitchScreenAction advances only when the flag is set. The setup therefore moves on after a
 * login or registration changes the current account, not on changes that come earlier.
 */
package app.accountsetup;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.account.AccountManager;
import app.account.StringResources;
import app.base2.BaseApplication.ModuleNotInitializedException;
import app.kit.android.setup.SetupActivity2;
import app.ui.split.DialogLayout;
import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import app.holder.BooleanCell;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NoAccountSetupScreen extends BaseAccountSetupScreen {

	@Override
	public Pair<View, FrameLayout.LayoutParams> createSecondaryView(SetupActivity2 activity, Field2<Boolean> isVertical) {
		// Starts false, so current-account emissions are ignored until a log-in or register tap.
		final BooleanCell canSwitchScreen = new BooleanCell(false);
		final DialogLayout dialogLayout = DialogLayout.createSimple(activity, isVertical);
		dialogLayout.setTitle(StringResources.users_setup_title);
		dialogLayout.setDescription(StringResources.users_setup_description_no_account);
		int padding = ViewUtils.dpToPx(dialogLayout, 16);
		dialogLayout.setPadding(padding, padding, padding, padding);
		{
			Button logInButton = dialogLayout.addCardButton();
			logInButton.setText(StringResources.users_common_log_in_action);
			// Mode 0 selects the login flow in LoginRegisterClickListener; mode 1 below selects
			// sign-up.
			logInButton.setOnClickListener(new LoginRegisterClickListener(0, logInButton, canSwitchScreen, activity));
		}
		{
			Button registerButton = dialogLayout.addCardButton();
			registerButton.setText(StringResources.users_common_register);
			registerButton.setOnClickListener(new LoginRegisterClickListener(1, registerButton, canSwitchScreen, activity));
		}
		{
			Button skipButton = dialogLayout.addItemButton();
			skipButton.setText(StringResources.utils_common_skip);
			// Skip advances directly and never reads the flag.
			skipButton.setOnClickListener(new SkipClickListener(canSwitchScreen, activity));
		}
		AccountManager accountManager = AccountManager.instance;
		if (accountManager == null) {
			throw new ModuleNotInitializedException(AccountManager.class);
		}
		// The listener is attached to dialogLayout, and each emission runs SwitchScreenAction.
		FlowOpsKt.listenWithKey(dialogLayout, accountManager.userData.currentAccount, false, new SwitchScreenAction(canSwitchScreen, activity));
		return new Pair<>(dialogLayout, null);
	}

	@Override
	public boolean isAvailable() {
		return Intrinsics.areEqual(AccountSetupScreens.getScreenType(), Reflection.getOrCreateKotlinClass(NoAccountSetupScreen.class));
	}
}
