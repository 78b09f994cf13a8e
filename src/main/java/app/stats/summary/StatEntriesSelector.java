/*
 * Maps a usage series to an observable list of (series, item) pairs, which the summary view sorts
 * into its entries.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class StatEntriesSelector extends Lambda<Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>>> {
    public static final StatEntriesSelector INSTANCE = new StatEntriesSelector();

    @Override
    public final Observable<? extends List<? extends Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>>>
    invoke(@NotNull WorkContext $receiver, @NotNull UsageSeries<?> s) {

        // FlowOpsKt.map applies StatItemPairMapper to the series' classes, pairing each class with
        // s so rows know both the series and the item; for example, classes [a, b] become [(s, a),
        // (s, b)].
        return FlowOpsKt.map(s.classes, new StatItemPairMapper(s));
    }

    public StatEntriesSelector() {
        super(2);
    }
}
