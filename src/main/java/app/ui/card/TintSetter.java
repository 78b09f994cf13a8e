/*
 * Sets a FloatingActionButton's background tint from a ColorStateList, as an untyped two-argument
 * function.
 */
package app.ui.card;

import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TintSetter extends Lambda implements Function2 {

	public static final TintSetter INSTANCE = new TintSetter();

	public TintSetter() {
		super(2);
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		FloatingActionButton fab = (FloatingActionButton) obj;
		ColorStateList tint = (ColorStateList) obj2;
		// Both arguments are cast without type checks, and only the button is null-checked, so a
		// null tint goes straight to setBackgroundTintList.
		Intrinsics.checkNotNullParameter(fab, "$receiver");

		fab.setBackgroundTintList(tint);
		return Unit.INSTANCE;
	}
}
