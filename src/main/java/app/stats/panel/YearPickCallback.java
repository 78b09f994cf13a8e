/*
 * Action run with a picked year number: it closes the dialog, then sets the stats view model's
 * dateFlow to that year.
 */
package app.stats.panel;

import androidx.appcompat.app.AlertDialog;

import app.calendar.view.DateTimeModel;
import app.util.function.Action;
import com.syvorix.android.everyfad.screen.statsScreen.StatsStackItem;

public final class YearPickCallback<T> implements Action {
    public final AlertDialog dialog;
    public final StatsStackItem statsItem;

    public YearPickCallback(AlertDialog alertDialog2, StatsStackItem statsStackItem, DateTimeModel dateTimeModel) {
        this.dialog = alertDialog2;
        this.statsItem = statsStackItem;
    }

    @Override
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        this.dialog.dismiss();
        // Example: accept(2020) closes the dialog and sets dateFlow to Year 2020.
        this.statsItem.statsViewModel.dateFlow.setValue(org.threeten.bp.Year.of(num.intValue()));
    }
}
