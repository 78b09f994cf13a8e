/*
 * Final wizard screen: a tick spinner in the primary pane and an emphasized dialog in the
 * secondary pane, with the setup-completed title and description. Both buttons store
 * setup_completed as true in the lib::setup_wizard preferences before leaving. The item button,
 * added only when targetActivity is set, finishes the wizard and opens that activity, while the
 * card button moves on through showNext. configureButtons runs after both buttons exist, and
 * goBack is overridden with nothing but the null check.
 */
package app.setup.wizard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.kit.android.setup.Screen;
import app.kit.android.setup.SetupActivity2;
import app.kit.android.setup.StringIds;
import app.ui.split.DialogLayout;
import app.ui.split.SplitPaneLayout;
import app.ui.split.TickSpinnerView;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import kotlin.jvm.internal.Intrinsics;

public class SetupCompletedStep extends Screen {
	/**
	 * Null means no tutorial button is added.
	 */
	public Class<? extends Activity> targetActivity;

	@Override
	public View createView(final SetupActivity2 activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		SplitPaneLayout layout = new SplitPaneLayout(activity);

		layout.setPrimaryView(new TickSpinnerView(activity), null);

		DialogLayout dialog = DialogLayout.createEmphasized(activity, layout.stacked);
		dialog.setPadding(Dimens.DP32, Dimens.DP8, Dimens.DP32, Dimens.DP8);
		String title = activity.getString(StringIds.setup_wizard_setup_completed);
		Intrinsics.checkExpressionValueIsNotNull(title, "activity.getString(R.str\u2026p_wizard_setup_completed)");
		dialog.setTitle(title);
		dialog.setDescription(activity.getString(StringIds.setup_wizard_setup_completed_description));
		if (targetActivity != null) {
			Button primaryButton = dialog.addItemButton();
			primaryButton.setText(StringIds.setup_wizard_show_tutorial);
			primaryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// Mode 0 is MODE_PRIVATE, and apply writes asynchronously; the activity is
					// finished and the target started right after.
					BaseApplication.get().getSharedPreferences("lib::setup_wizard", 0).edit().putBoolean("setup_completed", true).apply();
					activity.finish();
					activity.startActivity(new Intent(activity, targetActivity));
				}
			});
		}

		Button secondaryButton = dialog.addCardButton();
		secondaryButton.setText(StringIds.setup_wizard_go_to_app);
		secondaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				BaseApplication.get().getSharedPreferences("lib::setup_wizard", 0).edit().putBoolean("setup_completed", true).apply();
				// The same completion flag is stored, but the wizard continues to its next screen
				// instead of finishing.
				activity.showNext();
			}
		});
		// Called after both buttons are added, so an override sees and can change them.
		configureButtons(dialog);
		// The dialog fills the secondary pane.
		layout.setSecondaryView(dialog, true, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}

	@Override
	public void goBack(SetupActivity2 activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
	}

	// Meant to be overridden; this version throws.
	public void configureButtons(DialogLayout dialog) {
		throw null;
	}
}
