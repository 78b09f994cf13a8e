/*
 * Two-argument tint chooser: when active it returns a single-color state list of the app accent
 * color read from the stored context, otherwise it returns the passed tint unchanged.
 */
package app.filter.display;

import android.content.Context;
import android.content.res.ColorStateList;

import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActiveTintFunction extends Lambda<ColorStateList> implements Function2<Boolean, ColorStateList, ColorStateList> {
	public final Context context;

	public ActiveTintFunction(Context context) {
		super(2);
		this.context = context;
	}

	public final ColorStateList invoke(boolean active, ColorStateList color) {
		Intrinsics.checkNotNullParameter(color, "color");
		return active ? ColorStateList.valueOf(ColorUtils.getAccentColor(context)) : color;
	}

	/**
	 * Boxed entry point reached through the Function2 interface; it unboxes the flag and delegates
	 * to the primitive overload.
	 */
	public ColorStateList invoke(Boolean active, ColorStateList color) {
		return invoke(active.booleanValue(), color);
	}
}
