/*
 * Derives a long key for a (series, item) pair from the pair's hashCode, widened from int. Equal
 * pairs always share a key, and distinct pairs can share one when their hashes collide.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairHashKey extends Lambda<Long> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Long> {
        public static final PairHashKey INSTANCE = new PairHashKey();

        public PairHashKey() {
            super(1);
        }

        @Override
        public Long invoke(Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return (long) it.hashCode();
        }

    }
