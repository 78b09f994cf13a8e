/*
 * Builds the first-run setup flow. It opens with a welcome step showing the current related app's
 * logo, name and tagline. Consent pages and account setup screens follow, then a completion step.
 * The completion step adds a dark-theme checkbox bound both ways to the shared dark-theme field:
 * ticking it writes the setting, and the setting's value sets the box. When the flow finishes it
 * hands off to TutorialActivity.
 */
package com.syvorix.android.moviesfad;

import android.view.Gravity;
import android.view.ViewGroup;
import app.util.ViewUtils;
import androidx.appcompat.view.ContextThemeWrapper;

import fema.moviesfad.R;


import androidx.appcompat.widget.AppCompatCheckBox;

import app.accountsetup.AccountSetupScreens;
import app.ui.explore.RelatedApp;
import app.privacy.consent.ConsentPagesProvider;
import app.kit.android.setup.FlowBuilder;
import app.kit.android.setup.SetupActivity2;
import app.ui.split.DialogLayout;
import app.setup.wizard.SetupCompletedStep;
import app.setup.wizard.WelcomeStep;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.dataflow.MutableField;
import view.binding.BindingKeys;
import view.binding.StateBinding;
import view.binding.ViewStatesKt;
import app.view.binding.CheckedChangeListener;
import app.view.binding.CheckedChangeListenerBinder;
import app.view.binding.CheckedChangeListenerClearer;
import app.view.binding.CompoundCheckedGetter;
import app.view.binding.CompoundCheckedSetter;
import app.dataflow.operators.ParcelUtil;

public final class SetupActivity extends SetupActivity2 {

	public SetupActivity() {
	}

	@Override
	public FlowBuilder createFlow() {
		FlowBuilder flow = new FlowBuilder();
		// flow.index receives a resolved colour value, not a resource id.
		flow.index = ColorUtils.resolveColor(this, R.color.md_teal_600);
		// RelatedApp.Companion.current() is read separately for the logo, the name and the tagline
		// resource.
		flow.addScreen(new WelcomeStep(RelatedApp.Companion.current().logo, RelatedApp.Companion.current().getName(), ViewUtils.getString(RelatedApp.Companion.current().taglineResId)));
		flow.screens.add(new ConsentPagesProvider());
		flow.screens.add(new AccountSetupScreens());
		SetupCompletedStep setupCompletedStep = new SetupCompletedStep() {

			@Override
			public void configureButtons(final DialogLayout smv) {
				// The AppCompat theme wrapper styles the checkbox with that theme, whatever theme
				// the dialog's own context carries.
				AppCompatCheckBox toggle = new AppCompatCheckBox(new ContextThemeWrapper(smv.getContext(), R.style.Theme_AppCompat), null);
				toggle.setText(R.string.everyfad_use_dark_theme);
				toggle.setTextSize(16.0F);
				toggle.setGravity(Gravity.CENTER);
				// The same mutable dark-theme field that MainActivity.showScreen writes. A change
				// made here therefore applies across the app.
				MutableField darkTheme = ViewStyles.getDarkThemeEnabled().getUnsafeMutable();
				// Two-way binding between the toggle's checked state and the dark theme setting
				ViewStatesKt.states(toggle).putState(BindingKeys.KEY, (app.dataflow.Field2) ParcelUtil.findOrCreateField(new StateBinding(BindingKeys.KEY, darkTheme, CompoundCheckedGetter.INSTANCE, new CheckedChangeListenerBinder(new CheckedChangeListener(darkTheme)), CheckedChangeListenerClearer.INSTANCE, CompoundCheckedSetter.INSTANCE)));
				toggle.setBackgroundResource(R.drawable.item_background_dark);
				toggle.setMinHeight(Dimens.minItemHeight);
				// The spacer goes after the switch.
				smv.addView(toggle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				smv.addSpacer(smv, null);
			}
		};
		// Finishing setup leads straight into the tutorial.
		setupCompletedStep.targetActivity = TutorialActivity.class;
		flow.addScreen(setupCompletedStep);
		return flow;
	}
}
