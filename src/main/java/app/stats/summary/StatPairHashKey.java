/*
 * Key function for the all-entries dialog's adapter that widens a pair's int hash code to long.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class StatPairHashKey extends Lambda<Long> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Long> {
    public static final StatPairHashKey INSTANCE = new StatPairHashKey();

    @Override
    public final Long invoke(@NotNull Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> it) {
        // It uses the same derivation as the summary list's key, so a given pair yields the same
        // key in both lists.
        return (long)it.hashCode();
    }

    public StatPairHashKey() {
        super(1);
    }
}
