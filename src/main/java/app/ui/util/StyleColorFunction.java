/*
 * Kotlin one-argument function mapping a colour scheme to its image-tint field; the stateless
 * shared INSTANCE can be passed wherever such a mapper is needed.
 */
package app.ui.util;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StyleColorFunction extends Lambda<Field2<? extends Integer>> implements Function1<ColorScheme, Field2<? extends Integer>> {
	public static final StyleColorFunction INSTANCE = new StyleColorFunction();
	public StyleColorFunction() {
		super(1);
	}
	@Override
	public Field2<? extends Integer> invoke(ColorScheme it) {
		return it.getImageTint();
	}
}
