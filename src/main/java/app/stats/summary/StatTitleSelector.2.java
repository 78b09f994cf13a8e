package app.stats.summary;

import app.usage.series.UsageSeries;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Maps a series to its name for the summary title. It is re-evaluated whenever stat changes.
 */
public final class StatTitleSelector extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends CharSequence>> {

    @Override
    public Observable<? extends CharSequence> invoke(@NotNull WorkContext receiver$0, @NotNull UsageSeries<?> it) {
        return it.name;
    }

    public StatTitleSelector() {
        super(2);
    }

    public static final StatTitleSelector INSTANCE = new StatTitleSelector();
}
