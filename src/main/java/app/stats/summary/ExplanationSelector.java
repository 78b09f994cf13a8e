/*
 * Selects a distribution's quantile-to-value stream so DistributionView can flatMap it into the
 * second chart input. The work context is ignored, and the single shared instance holds no state.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.CompositionStat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ExplanationSelector extends Lambda<Observable<? extends Function1<? super Double, ? extends Double>>> implements Function2<WorkContext, CompositionStat, Observable<? extends Function1<? super Double, ? extends Double>>> {
    public static final ExplanationSelector INSTANCE = new ExplanationSelector();

    public ExplanationSelector() {
        super(2);
    }

    @Override
    public Observable<? extends Function1<? super Double, ? extends Double>> invoke(WorkContext context, CompositionStat compositionStat) {
        // Returns the stat's stream as is, so its later emissions reach the chart.
        return compositionStat.quantileToValue;
    }
}
