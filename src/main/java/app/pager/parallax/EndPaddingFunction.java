/*
 * Maps a width in pixels to an end padding in pixels. The result is dpToPx(8) when the width is
 * below dpToPx(600), and dpToPx(16) otherwise.
 */
package app.pager.parallax;

import app.ui.util.Dimens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EndPaddingFunction extends Lambda<Integer> implements Function1<Integer, Integer> {

    public static final EndPaddingFunction INSTANCE = new EndPaddingFunction();

    public EndPaddingFunction() {
        super(1);
    }

    @Override
    public Integer invoke(Integer screenWidth) {
        return Dimens.dpToPx(screenWidth < Dimens.dpToPx(600) ? 8 : 16);
    }
}
