/*
 * Stateless function, shared through INSTANCE, that extracts a rectangle's bottom edge as a boxed
 * Integer; a null rectangle throws NullPointerException.
 */
package app.review.ui;

import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RectBottomFunction extends Lambda<Integer> implements Function1<Rect, Integer> {
    public static final RectBottomFunction INSTANCE = new RectBottomFunction();

    public RectBottomFunction() {
        super(1);
    }

    @Override
    public final Integer invoke(Rect it) {
        return it.bottom;
    }
}
