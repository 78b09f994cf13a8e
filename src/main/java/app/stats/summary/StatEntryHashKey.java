/*
 * Key function for the summary list adapter that widens a pair's int hash code to long.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class StatEntryHashKey extends Lambda<Long> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Long> {
    public static final StatEntryHashKey INSTANCE = new StatEntryHashKey();

    @Override
    public final Long invoke(@NotNull Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> it) {
        // Kotlin Pair hashes both members, so equal pairs share a key; distinct pairs can still
        // collide because only 32 bits are used.
        return (long) it.hashCode();
    }

    public StatEntryHashKey() {
        super(1);
    }
}
