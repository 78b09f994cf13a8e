/*
 * Spaces ShowAdapter rows with GridSpacingDecoration's offsets, but only for view types 1, 2 and
 * 3. Type 0 progress rows and positions at or past the item count keep the outRect this method
 * received. The held adapter supplies both the item count and the view type at each child's
 * position.
 */
package app.ui.media.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.GridSpacingDecoration;

import kotlin.jvm.internal.Intrinsics;

public final class ShowItemDecoration extends GridSpacingDecoration {
    public final ShowAdapter adapter;

    /**
     * topDp and secondDp are passed unchanged to GridSpacingDecoration.
     */
    public ShowItemDecoration(ShowAdapter showAdapter, int topDp, int secondDp) {
        super(topDp, secondDp);
        this.adapter = showAdapter;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // A position equal to or past getItemCount skips spacing, for example position 4 when
        // there are 3 items.
        if (childAdapterPosition < this.adapter.getItemCount()) {
            switch (this.adapter.getItemViewType(childAdapterPosition)) {
                case 1:
                case 2:
                case 3:
                    super.getItemOffsets(rect, view, recyclerView, state);
                    return;
                // Type 0 and any unknown type are left without spacing.
                default:
                    return;
            }
        }
    }
}
