/*
 * Returns a float of 1.0 or 0.1 from an enabled flag and a Boolean signal, with variant 0 serving
 * one side of a toggle and variant 1 the other.
 */
package unnamed;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleWeightPicker extends Lambda<Float> implements Function2<Boolean, Signal<? extends Boolean>, Float> {
    public final int variant;
    public static final ToggleWeightPicker activeWeight = new ToggleWeightPicker(0);
    public static final ToggleWeightPicker inactiveWeight = new ToggleWeightPicker(1);

    public ToggleWeightPicker(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Float invoke(Boolean obj, Signal<? extends Boolean> signal) {
        int i = this.variant;
        // Defaults to 1.0 and drops to 0.1 when the flag is false or when the loaded signal
        // opposes this variant.
        float f = 1.0f;
        if (i == 0) {
            boolean booleanValue = ((Boolean) obj).booleanValue();
            Intrinsics.checkNotNullParameter(signal, "mine");
            // Example: flag true with Loaded(false) gives 0.1 here but 1.0 in variant 1, while
            // flag true with an unloaded signal gives 1.0 in both variants.
            if (!booleanValue || ((signal instanceof Loaded) && Intrinsics.areEqual((Boolean) ((Loaded) signal).value, Boolean.FALSE))) {
                f = 0.1f;
            }
            return Float.valueOf(f);
        } else if (i == 1) {
            boolean booleanValue2 = ((Boolean) obj).booleanValue();
            Intrinsics.checkNotNullParameter(signal, "mine");
            if (!booleanValue2 || ((signal instanceof Loaded) && Intrinsics.areEqual((Boolean) ((Loaded) signal).value, Boolean.TRUE))) {
                f = 0.1f;
            }
            return Float.valueOf(f);
        } else {
            throw null;
        }
    }
}
