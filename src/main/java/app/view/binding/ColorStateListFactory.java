/*
 * Wraps a single color in a ColorStateList that returns that color for every state.
 */
package app.view.binding;

import android.content.res.ColorStateList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A helper converter producing [ColorStateList] for a color.
 */
public final class ColorStateListFactory extends Lambda<ColorStateList> implements Function1<Integer, ColorStateList> {
    public static final ColorStateListFactory INSTANCE = new ColorStateListFactory();

    public ColorStateListFactory() {
        super(1);
    }

    public ColorStateList invoke(Integer color) {
        // The color must be non-null because it is unboxed here. NullableColorStateListFactory
        // returns null instead.
        return ColorStateList.valueOf(color);
    }
}
