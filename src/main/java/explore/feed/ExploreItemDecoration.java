/*
 * A grid spacing decoration that adds spacing only to rows of the screen's binder adapter that the
 * adapter reports as selectable. Every other row is left without offsets.
 */
package explore.feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.everyfad.screen.infoWithExplore.EntityInfoWithExploreStackItem;

import app.ui.list.GridSpacingDecoration;
import app.ui.list.PagedLoadAdapter;
import app.ui.list.SelectionPredicate;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreItemDecoration extends GridSpacingDecoration {

    public final EntityInfoWithExploreStackItem item;

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);

        PagedLoadAdapter adapter = item.binder;
        // With no binder yet, or a position at or past its count, outRect is left unchanged. For
        // example, with 8 binder items, position 8 gets no spacing.
        if (adapter == null || position >= adapter.getItemCount()) {
            return;
        }
        // An adapter that does not implement SelectionPredicate never gets spacing.
        if (adapter instanceof SelectionPredicate && ((SelectionPredicate) adapter).isSelectable(position)) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    public ExploreItemDecoration(int spanCount, int spacing, EntityInfoWithExploreStackItem item) {
        super(spanCount, spacing);
        this.item = item;
    }
}
