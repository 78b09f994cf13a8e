/*
 * Returns its Float argument unchanged. The Unit second argument is only null-checked, and a null
 * Float throws when it is unboxed. The function keeps no state, so one shared INSTANCE is enough.
 */
package app.ui.explore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatIdentity extends Lambda<Float> implements Function2<Float, Unit, Float> {
    public static final FloatIdentity INSTANCE = new FloatIdentity();

    public FloatIdentity() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Float invoke(Float f, Unit unit) {
        float f2 = f.floatValue();
        Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 1>");
        return Float.valueOf(f2);
    }
}
