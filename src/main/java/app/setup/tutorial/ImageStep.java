/*
 * A tutorial step whose content is a single image. createView fills the view with iconRes using
 * CENTER_CROP, while the description and skippable flag are kept by TutorialStep.
 */
package app.setup.tutorial;

import android.view.View;
import android.widget.ImageView;

import app.kit.android.setup.SetupActivity2;
import androidx.appcompat.widget.AppCompatImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ImageStep extends TutorialStep {

	@Override
	public View createView(SetupActivity2 activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		AppCompatImageView icon = new AppCompatImageView(activity, null, 0);
		icon.setImageResource(this.iconRes);
		icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return icon;
	}

	public final int iconRes;

	/**
	 * The description must not be null; the superclass also checks it.
	 */
	public ImageStep(CharSequence description, int iconRes, boolean skippable) {
		super(description, skippable);
		Intrinsics.checkParameterIsNotNull(description, "description");
		this.iconRes = iconRes;
	}
}
