/*
 * Fills the suggested tab with a placeholder only: a large status view with a work-in-progress
 * icon and a coming-soon message, placed in a scroll view. The title is loaded from resources
 * through the global context at construction, so that context must be available whenever the tab
 * is created.
 */
package app.movies.explore;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;

import app.pager.parallax.PaddedScrollView;
import app.ui.widget2.StatusView;
import app.util.CommonHelpers;
import fema.moviesfad.R;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestedMoviesTab extends BaseTabbedStackItem.TabInfo {
    @Override
    public View createView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PaddedScrollView paddedScrollView = new PaddedScrollView(context);
        paddedScrollView.setApplyDefaultBehaviorInLayoutManager(true);
        paddedScrollView.setFillViewport(true);
        StatusView statusView = new StatusView(context);
        statusView.setBig(true);
        statusView.setIcon((int) R.drawable.ic_work_in_progress_black_192dp);
        statusView.setMessage((int) R.string.moviesfad_suggested_coming_soon);
        // The status view is the scroll view's only child.
        paddedScrollView.addView(statusView);
        return paddedScrollView;
    }

    public SuggestedMoviesTab() {
        this.titleBase.setValue(CommonHelpers.getContext().getString(R.string.everyfad_suggested));
    }
}
