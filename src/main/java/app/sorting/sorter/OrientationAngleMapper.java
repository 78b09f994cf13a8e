/*
 * Turns a sort direction into an indicator rotation: TRUE gives 0 degrees, while FALSE and null
 * both give 180 degrees.
 */
package app.sorting.sorter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrientationAngleMapper extends Lambda<Float> implements Function1<Boolean, Float> {
    public static final OrientationAngleMapper INSTANCE = new OrientationAngleMapper();

    public OrientationAngleMapper() {
        super(1);
    }

    @Override
    public Float invoke(Boolean bool) {
        return !Intrinsics.areEqual(bool, Boolean.TRUE) ? 180.0f : 0.0f;
    }
}
