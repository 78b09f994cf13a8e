/*
 * Maps a Boolean flag to a float, giving 1.0 for true and 0.0 for false.
 */
package app.ui.search.tips;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanToFloatFunction extends Lambda<Float> implements Function1<Boolean, Float> {
    public static final BooleanToFloatFunction instance = new BooleanToFloatFunction();

    public BooleanToFloatFunction() {
        super(1);
    }

    @Override
    public Float invoke(Boolean aBoolean) {
        // A null argument throws NullPointerException when it is unboxed.
        return aBoolean ? 1.0f : 0.0f;
    }
}
