package app.ui.util;

import android.util.DisplayMetrics;

import app.base2.BaseApplication;

public class Dimens {

	/**
	 * Captured once when the class loads. It is not refreshed by itself after display changes.
	 */
	public static DisplayMetrics displayMetrics = BaseApplication.get()
	                                                             .getResources()
	                                                             .getDisplayMetrics();

	/**
	 * The constants are rounded with the density at load time. For example, density 2.625 gives
	 * DP1 = 3 and DP16 = 42.
	 */
	public static final int DP1 = dpToPx(1);
	public static final int DP2 = dpToPx(2);
	public static final int DP4 = dpToPx(4);
	public static final int DP8 = dpToPx(8);
	public static final int DP16 = dpToPx(16);
	public static final int DP24 = dpToPx(24);
	public static final int DP32 = dpToPx(32);
	public static final int DP40 = dpToPx(40);
	public static final int DP48 = dpToPx(48);
	public static final int DP56 = dpToPx(56);
	public static final int DP64 = dpToPx(64);
	public static final float ONE_DP = dpToPxFloat(1);

	public static int dpToPx(int dp) {
		return Math.round(dp * displayMetrics.density);
	}

	public static float dpToPxFloat(float dp) {
		return dp * displayMetrics.density;
	}

	public static float pxToSp(float unscaledSize) {
		// scaledDensity includes the user's font scale, unlike density.
		return unscaledSize / displayMetrics.scaledDensity;
	}

	public static float spToPx(float spSize) {
		return spSize * displayMetrics.scaledDensity;
	}

	public static int spToPxInt(int spSize) {
		return Math.round(spSize * displayMetrics.scaledDensity);
	}

	public static int pxToDp(int px) {
		return Math.round(px / displayMetrics.density);
	}

	public static int getSmallestWidthDp() {
		// Taking the smaller dimension gives the same value in portrait and landscape.
		return Math.min(pxToDp(displayMetrics.heightPixels), pxToDp(displayMetrics.widthPixels));
	}

	public static int getScreenWidthDp() {
		return pxToDp(displayMetrics.widthPixels);
	}
}
