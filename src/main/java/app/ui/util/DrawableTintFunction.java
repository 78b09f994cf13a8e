/*
 * Kotlin two-argument callback that ignores the view and tints the held drawable with the given
 * colour through an SRC_ATOP colour filter.
 */
package app.ui.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DrawableTintFunction extends Lambda<Unit> implements Function2<View, Integer, Unit> {
	public final Drawable drawable;
	public DrawableTintFunction(Drawable drawable) {
		super(2);
		this.drawable = drawable;
	}
	@Override
	public Unit invoke(View view, Integer color) {
		// Unboxing needs a non-null colour; a null drawable is skipped.
		int intValue = color;
		Drawable drawable = this.drawable;
		if(drawable != null) {
			drawable.setColorFilter(intValue, PorterDuff.Mode.SRC_ATOP);
		}
		return Unit.INSTANCE;
	}
}
