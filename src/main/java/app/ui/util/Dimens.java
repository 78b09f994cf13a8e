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
	public static final int DP28 = dpToPx(28);
	/**
	 * Sizes in sp, which follow the user's font scale: for parts that grow with the text.
	 */
	public static final int sDP4 = spToPxInt(4);
	public static final int sDP8 = spToPxInt(8);

	/**
	 * Spacing steps between and around views.
	 */
	public static final int tinySpacing = DP4;
	/** The poster of a card row (2:3) and the spacing inside a card's content column. */
	public static final int cardImageWidth = dpToPx(96), cardImageHeight = dpToPx(144), contentSpacing = DP8;
	public static final int smallSpacing = DP8;
	public static final int mediumSpacing = dpToPx(12);
	public static final int largeSpacing = DP16;
	/**
	 * Height of a list row, which is also the size of its icon.
	 */
	public static final int rowHeight = DP48;
	/**
	 * Room that the icon of a list row takes, with its margin on both sides.
	 */
	public static final int iconSpace = rowHeight + 2 * smallSpacing;
	/**
	 * Paddings, from the tiniest to the medium one; defaultPadding is the usual padding of content.
	 */
	public static final int paddingTiny = DP4;
	public static final int paddingSmall = DP8;
	public static final int paddingMedium = DP16;
	public static final int defaultPadding = DP16;
	/**
	 * Size of a touchable item (the minimum touch target) and of an icon in it.
	 */
	public static final int itemSize = DP48;
	public static final int iconSize = DP24;
	public static final int minItemHeight = DP48;
	/**
	 * Minimum heights of a list row, and of a compact one.
	 */
	public static final int ROW_MIN_HEIGHT = DP64;
	public static final int COMPACT_ROW_MIN_HEIGHT = DP48;
	/**
	 * Padding inside a section of a screen, and margin around it.
	 */
	public static final int SECTION_PADDING = DP8;
	public static final int SECTION_MARGIN = DP16;
	/**
	 * Space between two fields of a form.
	 */
	public static final int fieldSpacing = DP8;
	/**
	 * A list row: its height, the side padding and margins, the margin above and below its text,
	 * and the width of the logo slot at its start.
	 */
	public static final int itemHeight = DP48;
	public static final int horizontalSpacing = DP16;
	public static final int verticalSpacing = DP8;
	public static final int logoWidth = DP56;
	/**
	 * Paddings and spacings as the screens name them: content and list items are padded by 16dp,
	 * items spaced by 8dp, sections by 24dp.
	 */
	public static final int padding = DP16;
	public static final int PADDING = DP16;
	public static final int contentPadding = DP16;
	public static final int mediumPadding = DP16;
	public static final int SMALL_PADDING = DP8;
	public static final int smallPadding = SMALL_PADDING;
	/** The gap between the tags of a wrapping tag row, and the end padding of a tag's label after its icon. */
	public static final int itemSpacing = DP4, labelEndPadding = DP4;
	public static final int spacing = DP8;
	public static final int SPACING = DP8;
	public static final int standardSpacing = DP16;
	public static final int sectionSpacing = DP24;
	public static final int itemMargin = DP8;
	public static final int itemHorizontalPadding = DP16;
	public static final int itemVerticalPadding = DP8;
	public static final int listItemPadding = DP16;
	public static final int listItemHeight = DP48;
	/**
	 * Size of a button, and of an icon button with its touch area.
	 */
	public static final int buttonSize = DP40;
	public static final int ICON_BUTTON_SIZE = DP48;

	/**
	 * Further names the screens give to the same steps: SMALL_SPACING and DP_8 are 8dp,
	 * SPACING_LARGE 16dp, miniPadding 2dp.
	 */
	public static final int SMALL_SPACING = DP8;
	public static final int DP_8 = DP8;
	public static final int SPACING_LARGE = DP16;
	public static final int miniPadding = DP2;
	/** The margin between two pages of a pager. */
	public static final int pageMargin = DP8;
	/** Top and bottom padding of a slot row. */
	public static final int paddingTop = DP8, paddingBottom = DP8;
	/** Width of an item of a filter row. */
	public static final int itemWidth = dpToPx(96);
	/** A label beside an icon: the label's minimum width, the icon's size and the space before it. */
	public static final int labelMinWidth = DP24, iconWidth = DP16, iconHeight = DP16, iconSpacing = DP4;
	/** Padding between a text and its compound drawable. */
	public static final int DRAWABLE_PADDING = DP8;
	/** Margin around an item of a composition. */
	public static final int ITEM_MARGIN = DP4;
	/** Elevation of a raised view, in px. */
	public static final float defaultElevation = dpToPxFloat(4);
	/** Size of a hero image (the large header image of a screen). */
	public static final int HERO = dpToPx(256);

	/**
	 * As dpToPxFloat.
	 */
	public static float dpF(float dp) {
		return dpToPxFloat(dp);
	}

	public static int dpToPx(int dp) {
		return Math.round(dp * displayMetrics.density);
	}

	/**
	 * As dpToPx.
	 */
	public static int dp(int dp) {
		return dpToPx(dp);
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
