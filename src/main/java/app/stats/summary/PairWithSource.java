/*
 * Holds a fixed series and pairs each item passed to it with that series, series first and item
 * second.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairWithSource extends Lambda<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>
        implements Function1<UsageSeries.Info<?>, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>> {
        /**
         * Set at construction and shared by every pair this instance creates, so all pairs from
         * one mapping point to the same series.
         */
        public final UsageSeries<?> source;

        @Override
        public Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> invoke(UsageSeries.Info<?> c) {
            Intrinsics.checkNotNullParameter(c, "c");
            UsageSeries<?> source = this.source;
            return new Pair<>(source, c);
        }

        public PairWithSource(UsageSeries<?> source) {
            super(1);
            this.source = source;
        }
    }
