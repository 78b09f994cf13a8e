/*
 * Rewraps a Loaded image signal as a FallbackResult that holds the same value. Every other signal,
 * such as Loading, passes through unchanged. ResultOrLoadingMapper applies it to results from its
 * fallback field. The mapper keeps no state, so one shared INSTANCE serves all callers.
 */
package app.ui.explore;

import app.cache.memory.FallbackResult;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.image.request.ImageResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToLoadedResultMapper extends Lambda<Signal<? extends ImageResult>> implements Function1<Signal<? extends ImageResult>, Signal<? extends ImageResult>> {
    public static final ToLoadedResultMapper INSTANCE = new ToLoadedResultMapper();

    public ToLoadedResultMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Signal<? extends ImageResult> invoke(Signal<? extends ImageResult> signal) {
        Intrinsics.checkNotNullParameter(signal, "it");
        if (signal instanceof Loaded) {
            return new FallbackResult(((Loaded) signal).value);
        }
        return signal;
    }
}
