/*
 * Shared spacing sizes in pixels; totalSpacing adds the 20 dp inner spacing and two 4 dp small
 * spacings, 28 dp in all.
 */
package app.ui.card;

import app.ui.util.Dimens;

public final class Spacing {

	public static final int edgeSpacing = Dimens.dpToPx(20);
	public static final int innerSpacing = Dimens.dpToPx(20);
	public static final int smallSpacing = Dimens.DP4;

	public static final int totalSpacing = innerSpacing + smallSpacing + smallSpacing;
	public static final int defaultSpacing = edgeSpacing;
}
