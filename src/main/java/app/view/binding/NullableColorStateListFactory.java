/*
 * Wraps an optional color in a ColorStateList with a single color.
 */
package app.view.binding;

import android.content.res.ColorStateList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A helper converter producing [ColorStateList] for a nullable color.
 */
public final class NullableColorStateListFactory extends Lambda<ColorStateList> implements Function1<Integer, ColorStateList> {
    public static final NullableColorStateListFactory INSTANCE = new NullableColorStateListFactory();

    public NullableColorStateListFactory() {
        super(1);
    }

    public ColorStateList invoke(Integer color) {
        // A null color yields null, so an absent color can be passed through.
        // ColorStateListFactory would throw on unboxing in that case.
        return color != null ? ColorStateList.valueOf(color) : null;
    }
}
