/*
 * Builds the setup step shown when one real account exists besides the local one. It is a dialog
 * whose first button moves to the next setup step and whose second opens login or registration for
 * another account. The screen is used only when AccountSetupScreens reports this class as the
 * screen type. Moving on after another login depends on a flag that the other-account button and a
 * listener on the current account share.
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

/**
 * Setup step for one real account besides the local one: go on with it, or log in with another
 * one. Like the other account screens it is chosen through isAvailable.
 */
public final class SetupScreen extends BaseAccountSetupScreen {

	@Override
	public Pair<View, FrameLayout.LayoutParams> createSecondaryView(SetupActivity2 activity, Field2<Boolean> isVertical) {
		// Set only by the other-account button, as on the no-account screen.
		final BooleanCell canSwitchScreen = new BooleanCell(false);
		final DialogLayout dialogLayout = DialogLayout.createSimple(activity, isVertical);
		dialogLayout.setTitle(StringResources.users_setup_title);
		dialogLayout.setDescription(StringResources.users_setup_description_single_account_generic);
		// 16 dp converted to pixels for this view's display, used on all four sides.
		int padding = ViewUtils.dpToPx(dialogLayout, 16);
		dialogLayout.setPadding(padding, padding, padding, padding);
		Button continueButton = dialogLayout.addCardButton();
		continueButton.setText(StringResources.users_setup_continue_with_this_account);
		continueButton.setOnClickListener(v -> activity.showNext());
		Button otherAccountButton = dialogLayout.addCardButton();
		otherAccountButton.setText(StringResources.users_setup_user_another_account);
		otherAccountButton.setOnClickListener(new LoginRegisterClickListener(0, otherAccountButton, canSwitchScreen, activity));
		AccountManager accountManager = AccountManager.instance;
		// AccountManager.instance is null until its module has been set up, so building the screen
		// before then fails with ModuleNotInitializedException instead of a NullPointerException.
		if (accountManager == null) {
			throw new ModuleNotInitializedException(AccountManager.class);
		}
		// SwitchScreenAction receives the same canSwitchScreen cell that the other-account button
		// holds. A change of the current account is therefore seen together with whether that
		// button set the flag.
		FlowOpsKt.listenWithKey(dialogLayout, accountManager.userData.currentAccount, false, new SwitchScreenAction(canSwitchScreen, activity));
		// The second element of the pair is null, so no layout params are given for the view.
		return new Pair<>(dialogLayout, null);
	}

	@Override
	public boolean isAvailable() {
		// Compares Kotlin class objects, so the screen is available exactly when getScreenType
		// returns this class.
		return Intrinsics.areEqual(AccountSetupScreens.getScreenType(), Reflection.getOrCreateKotlinClass(SetupScreen.class));
	}
}
