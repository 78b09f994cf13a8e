/*
 * Selects the name observable of a usage series; showAllDialog flat-maps the current series
 * through it to set the dialog message.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class StatSubtitleSelector extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends CharSequence>> {
    public static final StatSubtitleSelector INSTANCE = new StatSubtitleSelector();

    @Override
    public final Observable<? extends CharSequence> invoke(@NotNull WorkContext $receiver, @NotNull UsageSeries<?> it) {
        // The series' own observable is returned, not a snapshot of its current value.
        return it.name;
    }

    public StatSubtitleSelector() {
        super(2);
    }
}
