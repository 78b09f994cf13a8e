/*
 * Turns one series item into an observable of its (count, runtime) pair by zipping the two. The
 * runtime passes through orDefaultFlow, and CountsByKey later treats a null second value as a
 * missing runtime.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemToSeries extends Lambda implements Function1 {
        public static final ItemToSeries INSTANCE = new ItemToSeries();

        public ItemToSeries() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            UsageSeries.Info it = (UsageSeries.Info) o;
            Intrinsics.checkNotNullParameter(it, "it");
            return FlowKt.zip(it.count, FlowOpsKt.orDefaultFlow(it.runtime));
        }

    }
