/*
 * Produces, on each call, a one-element array holding a new StyleSpan with style 1, which is
 * Typeface.BOLD; one shared instance is exposed.
 */
package app.review.ui;

import android.text.style.StyleSpan;

import app.util.function.BiTransform;

public final class StyleSpanFactory<T, U, R> implements BiTransform {
    public static final StyleSpanFactory INSTANCE = new StyleSpanFactory<>();

    @Override
    public Object apply(Object first, Object second) {
        Integer integer = (Integer) first;
        String str = (String) second;
        return new StyleSpan[]{new StyleSpan(1)};
    }
}
