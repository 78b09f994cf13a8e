/*
 * Maps a width in pixels to the scroll view's end padding: dpToPx(8) when below dpToPx(600), and
 * dpToPx(16) otherwise.
 */
package app.pager.parallax;

import app.ui.util.Dimens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollEndPaddingFunction extends Lambda<Integer> implements Function1<Integer, Integer> {

    public static final ScrollEndPaddingFunction INSTANCE = new ScrollEndPaddingFunction();

    public ScrollEndPaddingFunction() {
        super(1);
    }

    @Override
    public Integer invoke(Integer screenWidth) {
        return Dimens.dpToPx(screenWidth < Dimens.dpToPx(600) ? 8 : 16);
    }
}
