/*
 * Chooses a color from a flag: true gives a fixed grey, false the theme's primary dark color read
 * from the stored context.
 */
package app.ui.card;

import android.content.Context;

import app.ui.util.ColorUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThemeColorSelector extends Lambda<Integer> implements Function1<Boolean, Integer> {

	public final Context context;

	public ThemeColorSelector(Context context) {
		super(1);
		this.context = context;
	}

	@Override
	public Integer invoke(Boolean theme) {
		// -4342339 is the opaque grey 0xFFBDBDBD
		return theme ? -4342339 : ColorUtils.getPrimaryDarkColor(context);
	}
}
