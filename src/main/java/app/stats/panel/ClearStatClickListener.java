/*
 * Dialog button handler that clears the selected year by setting dateFlow on the stack item's view
 * model to null; the dialog and the pressed button index are ignored.
 */
package app.stats.panel;

import android.content.DialogInterface;

import com.syvorix.android.everyfad.screen.statsScreen.StatsStackItem;

public final class ClearStatClickListener implements DialogInterface.OnClickListener {
    public final StatsStackItem statsItem;

    public ClearStatClickListener(StatsStackItem statsStackItem) {
        this.statsItem = statsStackItem;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.statsItem.statsViewModel.dateFlow.setValue(null);
    }
}
