/*
 * Singleton lambda returning the smaller of the negated float and the int: (10, -4) gives -10, and
 * (-10, 4) gives 4.
 */
package app.ui.widget;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NegativeMinFunction extends Lambda<Float> implements Function2<Float, Integer, Float> {
    public static final NegativeMinFunction INSTANCE = new NegativeMinFunction();

    public NegativeMinFunction() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Float invoke(Float f, Integer num) {
        return Float.valueOf(Math.min(-f.floatValue(), (float) num.intValue()));
    }
}
