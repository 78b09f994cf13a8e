/*
 * Turns a width in pixels into an end padding in pixels. Below dpToPx(600) it yields dpToPx(8),
 * and at or above that it yields dpToPx(16).
 */
package app.pager.parallax;

import app.ui.util.Dimens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LinearEndPaddingFunction extends Lambda<Integer> implements Function1<Integer, Integer> {

    public static final LinearEndPaddingFunction INSTANCE = new LinearEndPaddingFunction();

    public LinearEndPaddingFunction() {
        super(1);
    }

    @Override
    public Integer invoke(Integer screenWidth) {
        return Dimens.dpToPx(screenWidth < Dimens.dpToPx(600) ? 8 : 16);
    }
}
