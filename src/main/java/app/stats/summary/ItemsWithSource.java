/*
 * A flat-map step that turns a series into an observable list of (series, item) pairs. It maps the
 * series' item list through a PairWithSource bound to that series, so every pair carries the
 * series it came from. BindItemAction later unpacks such pairs into a stat view.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import app.view.binding.FlowOpsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemsWithSource extends Lambda<Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>>> {
        public static final ItemsWithSource INSTANCE = new ItemsWithSource();

        public ItemsWithSource() {
            super(2);
        }

        @Override
        public Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>> invoke(WorkContext receiver, UsageSeries<?> s) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            Intrinsics.checkNotNullParameter(s, "s");
            // Each call creates a new PairWithSource that captures this particular series.
            return FlowOpsKt.map(s.classes, new PairWithSource(s));
        }
    }
