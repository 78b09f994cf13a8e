/*
 * Click handler that sets defaultFlag on the stack item's view model to false whichever view was
 * clicked; StatsViewModel creates that flag starting at false as well.
 */
package app.stats.panel;

import android.view.View;

import app.data.async.Marked;
import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.statsScreen.StatsStackItem;

public final class ResetPreferCountListener implements View.OnClickListener {
    public final StatsStackItem statsItem;
    public final PaddedRecyclerView recyclerView;

    public ResetPreferCountListener(StatsStackItem statsStackItem, PaddedRecyclerView paddedRecyclerView, Marked marked) {
        this.statsItem = statsStackItem;
        this.recyclerView = paddedRecyclerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.statsItem.statsViewModel.defaultFlag.setValue(Boolean.FALSE);
    }
}
