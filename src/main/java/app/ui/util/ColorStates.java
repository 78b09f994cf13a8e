package app.ui.util;

import android.content.res.ColorStateList;

/**
 * Builds the colour state lists of tinted backgrounds.
 */
public final class ColorStates {
    public static final ColorStates INSTANCE = new ColorStates();

    private ColorStates() {
    }

    /**
     * color in the default state and highlight when activated or checked; with pressedStates,
     * also when pressed or focused (for where no ripple shows the touch).
     */
    public final ColorStateList createColorStateList(int color, int highlight, boolean pressedStates) {
        if (pressedStates) {
            return new ColorStateList(new int[][]{
                    {android.R.attr.state_pressed},
                    {android.R.attr.state_focused},
                    {android.R.attr.state_activated},
                    {android.R.attr.state_checked},
                    {}
            }, new int[]{highlight, highlight, highlight, highlight, color});
        }
        return new ColorStateList(new int[][]{
                {android.R.attr.state_activated},
                {android.R.attr.state_checked},
                {}
        }, new int[]{highlight, highlight, color});
    }
}
