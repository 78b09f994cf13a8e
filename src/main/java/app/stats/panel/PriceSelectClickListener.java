/*
 * Dialog click handler that reads a date-time from a shared mutable field and writes its year into
 * the stats view model's dateFlow.
 */
package app.stats.panel;

import android.content.DialogInterface;

import app.dataflow.MutableField;
import com.syvorix.android.everyfad.screen.statsScreen.StatsStackItem;

public final class PriceSelectClickListener implements DialogInterface.OnClickListener {
    public final StatsStackItem statsItem;
    public final MutableField valueState;

    public PriceSelectClickListener(StatsStackItem statsStackItem, MutableField mutableField) {
        this.statsItem = statsStackItem;
        this.valueState = mutableField;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Takes the year of the chosen value, or clears the year when nothing is chosen.
        org.threeten.bp.LocalDateTime value = (org.threeten.bp.LocalDateTime) this.valueState.getValue();
        this.statsItem.statsViewModel.dateFlow.setValue(value != null ? org.threeten.bp.Year.of(value.toLocalDate().getYear()) : null);
    }
}
