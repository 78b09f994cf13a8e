/*
 * List view for the stats stack that uses the stack item's EmptyStatsView as its placeholder,
 * keeps scroll state by saving and restoring the given PaddedRecyclerView's instance state, and
 * gives the error view a retry action that asks the view model to refresh stats.
 */
package app.stats.panel;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import app.ui.gallery.BaseListView;
import app.data.async.Error;
import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.statsScreen.StatsStackItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StatsStackAdapter extends BaseListView<List<?>> {

    public final StatsStackItem stackItem;
    public final PaddedRecyclerView recyclerView;

    @Override
    public View createPlaceholderView() {
        return this.stackItem.new EmptyStatsView(getContext());
    }

    @Override
    public void restoreState(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        this.recyclerView.onRestoreInstanceState(parcelable);
    }

    @Override
    public Parcelable saveState() {
        return this.recyclerView.onSaveInstanceState();
    }

    @Override
    public void showError(Error<?> error) {
        Intrinsics.checkNotNullParameter(error, "value");
        // The retry listener is attached after the base class shows the error, on every call;
        // retrying reruns refreshStats, which sets every stat to pending again or shows the error
        // once more when there are no params.
        super.showError(error);
        getErrorView().setOnRetryListener(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                StatsStackAdapter.this.stackItem.statsViewModel.refreshStats();
            }
        });
    }

    public StatsStackAdapter(StatsStackItem statsStackItem, PaddedRecyclerView paddedRecyclerView, Context context) {
        super(context);
        this.stackItem = statsStackItem;
        this.recyclerView = paddedRecyclerView;
    }
}
