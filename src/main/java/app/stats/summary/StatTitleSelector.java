package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Uses a series' name stream as its title. The WorkContext is ignored, and the single instance is
 * shared.
 * It is re-evaluated whenever stat changes.
 */
public final class StatTitleSelector extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends CharSequence>> {
    public static final StatTitleSelector INSTANCE = new StatTitleSelector();

    public StatTitleSelector() {
        super(2);
    }

    @Override
    public Observable<? extends CharSequence> invoke(@NotNull WorkContext context, @NotNull UsageSeries<?> series) {
        return series.name;
    }
}
