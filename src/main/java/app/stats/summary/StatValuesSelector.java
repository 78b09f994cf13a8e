/*
 * Selects a series' classes stream, the collection of its info entries, for a flatMap. The work
 * context is unused, and one stateless shared instance serves every call.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import java.util.Collection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatValuesSelector extends Lambda<Observable<? extends Collection<? extends UsageSeries.Info<? extends Object>>>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends Collection<? extends UsageSeries.Info<? extends Object>>>> {
    public static final StatValuesSelector INSTANCE = new StatValuesSelector();

    public StatValuesSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Collection<? extends UsageSeries.Info<? extends Object>>> invoke(WorkContext context, UsageSeries<?> series) {
        // Returns the stream itself, so later emissions of classes reach the flatMap.
        return series.classes;
    }
}
