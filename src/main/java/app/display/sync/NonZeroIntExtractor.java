/*
 * Stateless function that unwraps an integer signal, returning its value only when the signal is
 * Loaded and nonzero; other states and zero give null.
 */
package app.display.sync;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonZeroIntExtractor extends Lambda<Integer> implements Function1<Signal<? extends Integer>, Integer> {
    public static final NonZeroIntExtractor INSTANCE = new NonZeroIntExtractor();

    public NonZeroIntExtractor() {
        super(1);
    }

    @Override
    public final Integer invoke(Signal<? extends Integer> signal) {
        Intrinsics.checkNotNullParameter(signal, "it");
        // For example, a Loaded 3 gives 3, while a Loaded 0 gives null.
        return (signal instanceof Loaded) && ((Number) ((Loaded) signal).value).intValue() != 0 ? (Integer) ((Loaded) signal).value : null;
    }
}
