package app.ui.card;

import android.content.Context;

import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The icon colour of the action button from whether its action is performed and whether the dark
 * theme is on: the accent colour once performed, else white on the dark theme and black on the
 * light one.
 */
public final class ButtonTintFactory extends Lambda<Integer> implements Function2<Boolean, Boolean, Integer> {
	public final Context context;

	public ButtonTintFactory(Context context) {
		super(2);
		this.context = context;
	}

	@Override
	public Integer invoke(Boolean performed, Boolean dark) {
		if (Boolean.TRUE.equals(performed)) {
			return ColorUtils.getAccentColor(context);
		}
		return Boolean.TRUE.equals(dark) ? 0xFFFFFFFF : 0xDE000000;
	}
}
