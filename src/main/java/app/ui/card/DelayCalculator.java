/*
 * Two-argument function that picks a delay from the newer of two list signals and ignores the
 * previous one. ConsumedListView passes it to distinctBy on its item stream.
 */
package app.ui.card;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.recycler.fields.ModelItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DelayCalculator extends Lambda<Long>
        implements Function2<Signal<? extends List<? extends ModelItem<?>>>, Signal<? extends List<? extends ModelItem<?>>>, Long> {

    public static final DelayCalculator INSTANCE = new DelayCalculator();

    public DelayCalculator() {
        super(2);
    }

    @Override
    public Long invoke(Signal<? extends List<? extends ModelItem<?>>> previous, Signal<? extends List<? extends ModelItem<?>>> data) {
        Long delay = 0L;
        Intrinsics.checkNotNullParameter(previous, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(data, "data");
        // no delay once the data is loaded
        if (!(data instanceof Loaded)) {
            // Every signal other than Loaded gets 500. A Loaded signal keeps the initial 0, so
            // Loaded after anything yields 0.
            delay = 500L;
        }
        return delay;
    }
}
