/*
 * Produces the explanation text for DistributionView from the combined chart data and an optional
 * formatter that maps a quantile to text.
 */
package app.stats.summary;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.ui.card.QuantileChartView;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ExplanationCombiner extends Lambda<CharSequence> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, CharSequence> {
    public ExplanationCombiner() {
        super(2);
    }

    @Override
    public CharSequence invoke(WorkContext rawTransform, List<? extends Loaded<? extends Object>> list) {
        Object value = ((Loaded) list.get(0)).value;
        Function1 explanation = (Function1) ((Loaded) list.get(1)).value;
        QuantileChartView.QuantileData quantileData = (QuantileChartView.QuantileData) value;
        // Returns null when the formatter or the own value is missing. Otherwise it boxes the
        // quantile that findQuantile returns with its defaults and formats it. Slot 0 must be
        // non-null.
        return explanation != null && quantileData.myValue != null ? (CharSequence) explanation.invoke(Double.valueOf(QuantileChartView.QuantileData.findQuantile$default(quantileData, 0, 1))) : null;
    }
}
