/*
 * Builds shared formatting constants once, when the class loads: a whole-number format, a percent
 * format, the quartile fractions 0.25, 0.5 and 0.75, and a 2 dp spacing.
 */
package app.ui.card;

import app.ui.util.Dimens;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public final class Formats {
	public static final DecimalFormat wholeNumberFormat = new DecimalFormat("0");
	public static final NumberFormat percentFormat;
	public static final List<Double> quartiles;
	public static final float spacing;
	
	static {
		final NumberFormat instance = NumberFormat.getPercentInstance();
		// With no fraction digits, 0.456 prints as 46%.
		instance.setMaximumFractionDigits(0);
		percentFormat = instance;
		quartiles = kotlin.collections.CollectionsKt.listOf(new Double[]{0.25, 0.5, 0.75});
		spacing = Dimens.dpF(2.0F);
	}
}
