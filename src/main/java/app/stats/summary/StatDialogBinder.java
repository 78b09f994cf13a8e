/*
 * Binds each row of the all-entries dialog: the pair supplies the series and its item, and the
 * summary view supplies the shared preferCount field.
 */
package app.stats.summary;

import androidx.appcompat.app.AlertDialog;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatDialogBinder extends Lambda<Unit> implements Function2<StatsSummaryView.StatItemView, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>>, Unit> {
    @Override
    public Unit invoke(StatsSummaryView.StatItemView view, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<?>> pair) {
        // A new DismissAction per row makes a tap close the dialog before the item's own click
        // handling runs.
        view.bind(pair.getFirst(), pair.getSecond(), summaryView.getPreferCount(), new DismissAction(this));
        return Unit.INSTANCE;
    }

    public StatDialogBinder(AlertDialog dialog, StatsSummaryView summaryView) {
        super(2);
        this.dialog = dialog;
        this.summaryView = summaryView;
    }

    public final AlertDialog dialog;
    public final StatsSummaryView summaryView;
}
