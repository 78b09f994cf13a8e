/*
 * Turns the four loaded inputs that DistributionView combines into one QuantileData for the chart,
 * reading each input by its position in the list.
 */
package app.stats.summary;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.ui.card.QuantileChartView;
import app.usage.series.CompositionStat;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DistributionBuilder extends Lambda<QuantileChartView.QuantileData> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, QuantileChartView.QuantileData> {
    public DistributionBuilder() {
        super(2);
    }

    @Override
    public QuantileChartView.QuantileData invoke(WorkContext rawTransformSync, List<? extends Loaded<? extends Object>> list) {
        // Slots 0 to 3 hold the CompositionStat, the quantile-to-value function, the max value and
        // the own value, so DistributionView must pass its sources in that order.
        Object obj = ((Loaded) list.get(0)).value;
        Object obj2 = ((Loaded) list.get(1)).value;
        Object obj3 = ((Loaded) list.get(2)).value;
        Number obj4 = (Number) ((Loaded) list.get(3)).value;
        double maxValue = ((Number) obj3).doubleValue();
        Function1 quantileToValue = (Function1) obj2;
        CompositionStat stat = (CompositionStat) obj;
        // Slot 2 must hold a non-null number. A null own value stays null, and an Integer 7
        // becomes the Double 7.0.
        return new QuantileChartView.QuantileData(quantileToValue, maxValue, obj4 != null ? Double.valueOf(obj4.doubleValue()) : null, stat.prefix, stat.suffix);
    }
}
