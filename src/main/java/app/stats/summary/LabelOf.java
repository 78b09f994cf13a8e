/*
 * Returns a series' name observable as its label, for use as a flat-map step with a work context.
 * Unlike SeriesNameMapper in CountChartView, it rejects a null series and has no fallback when the
 * name is null.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LabelOf extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends CharSequence>> {
        public static final LabelOf INSTANCE = new LabelOf();

        public LabelOf() {
            super(2);
        }

        @Override
        public Observable<? extends CharSequence> invoke(WorkContext receiver, UsageSeries<?> it) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            return it.name;
        }

    }
