/*
 * Holds colour resource ids copied under the same names from the app's R.color table. Each value
 * is a resource id, not a colour value. It has to be resolved against a context before it can be
 * drawn, as the username field does through ColorUtils.resolveColor.
 */
package app.account;

import fema.moviesfad.R;

/**
 * Colour resource ids by name.
 */
public final class Colors {
    public static final int md_amber_500 = R.color.md_amber_500;
    public static final int md_blue_grey_400 = R.color.md_blue_grey_400;
    public static final int md_blue_grey_500 = R.color.md_blue_grey_500;
    public static final int md_green_500 = R.color.md_green_500;
    public static final int md_green_600 = R.color.md_green_600;
    public static final int md_grey_300 = R.color.md_grey_300;
    public static final int md_grey_400 = R.color.md_grey_400;
    public static final int md_grey_500 = R.color.md_grey_500;
    public static final int md_light_green_500 = R.color.md_light_green_500;
    public static final int md_orange_500 = R.color.md_orange_500;
    public static final int md_red_500 = R.color.md_red_500;
    public static final int md_red_600 = R.color.md_red_600;
    public static final int md_red_700 = R.color.md_red_700;
    public static final int md_teal_500 = R.color.md_teal_500;
    public static final int md_yellow_600 = R.color.md_yellow_600;
}
