/*
 * Maps a button-bar height and a small-layout flag to a padding, with the rule picked by kind and
 * one shared instance per kind. Kind 0 gives 0 when small and the bar height otherwise; kind 1
 * gives the bar height when small and Dimens.DP32 otherwise.
 */
package app.setup.tutorial;

import app.ui.util.Dimens;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BottomPaddingFunction extends Lambda implements Function2 {

	public final static BottomPaddingFunction BOTTOM_PADDING = new BottomPaddingFunction(0);
	public final static BottomPaddingFunction VERTICAL_PADDING = new BottomPaddingFunction(1);

	public final int kind;

	public BottomPaddingFunction(int kind) {
		super(2);
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (this.kind) {
			case 0:
				int heightOfBottomBar = ((Number) p1).intValue();
				boolean small = (Boolean) p2;
				// Example: height 144 with small false gives 144, with small true gives 0.
				return small ? 0 : heightOfBottomBar;
			case 1:
				heightOfBottomBar = ((Number) p1).intValue();
				small = ((Boolean) p2);
				return small ? heightOfBottomBar : Dimens.DP32;
			default:
				throw null;
		}
	}
}
