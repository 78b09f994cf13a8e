/*
 * Extracts the item, the second half of a (series, item) pair, and drops the series. A null pair
 * is rejected by the parameter check, while a null second value is returned as is.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairSecond extends Lambda<UsageSeries.Info<?>> implements Function1<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, UsageSeries.Info<?>> {
        public static final PairSecond INSTANCE = new PairSecond();

        public PairSecond() {
            super(1);
        }

        @Override
        public UsageSeries.Info<?> invoke(Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.getSecond();
        }

    }
