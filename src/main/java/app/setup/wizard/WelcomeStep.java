/*
 * Opening wizard screen built on BaseStep. The primary pane shows iconRes centered inside
 * Dimens.DP32 padding on every side. The secondary pane is an emphasized dialog with the title,
 * the description and a single start button that calls showNext without storing anything. Both
 * builders receive the split pane's stacked field, named isVertical here, and only the dialog uses
 * it.
 */
package app.setup.wizard;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.dataflow.Field2;
import app.kit.android.setup.SetupActivity2;
import app.kit.android.setup.StringIds;
import app.ui.split.DialogLayout;
import app.ui.util.Dimens;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeStep extends BaseStep {
	public final int iconRes;
	public final String title;
	/**
	 * Unlike name, the constructor does not check this for null.
	 */
	public final CharSequence description;

	@Override
	public Pair<View, FrameLayout.LayoutParams> createPrimaryView(SetupActivity2 activity, Field2<Boolean> isVertical) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intrinsics.checkParameterIsNotNull(isVertical, "isVertical");
		ImageView icon = new ImageView(activity);
		icon.setImageResource(this.iconRes);
		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		icon.setPadding(Dimens.DP32, Dimens.DP32, Dimens.DP32, Dimens.DP32);
		// No layout params are supplied for the icon, so the split pane's handling of null params
		// applies.
		return new Pair<>(icon, null);
	}

	@Override
	public Pair<View, FrameLayout.LayoutParams> createSecondaryView(final SetupActivity2 activity, Field2<Boolean> isVertical) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intrinsics.checkParameterIsNotNull(isVertical, "isVertical");
		DialogLayout dialog = DialogLayout.createEmphasized(activity, isVertical);
		dialog.setPadding(Dimens.DP32, Dimens.DP8, Dimens.DP32, Dimens.DP8);
		dialog.setTitle(this.title);
		dialog.setDescription(this.description);
		Button startButton = dialog.addCardButton();
		startButton.setText(StringIds.setup_wizard_start);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				activity.showNext();
			}
		});
		// The dialog fills its pane.
		return new Pair<>(dialog, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * name becomes the dialog title.
	 */
	public WelcomeStep(int iconRes, String name, CharSequence description) {
		super();
		Intrinsics.checkParameterIsNotNull(name, "name");
		this.iconRes = iconRes;
		this.title = name;
		this.description = description;
	}
}
