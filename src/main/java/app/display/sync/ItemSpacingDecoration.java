/*
 * Item decoration that applies the parent class's grid spacing only to items whose view type is a
 * StyledItem; every other item gets no offsets from this decoration.
 */
package app.display.sync;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.fields.FieldRecyclerAdapter;
import app.recycler.fields.ModelItem;
import app.ui.list.GridSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends GridSpacingDecoration {
    public final FieldRecyclerAdapter adapter;

    public ItemSpacingDecoration(FieldRecyclerAdapter adapter, int spacing) {
        super(spacing);
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view with no adapter position,
        // such as one being removed; getOrNull then yields null for it, and for any index past the
        // current list, so such views get no spacing instead of an exception.
        int pos = parent.getChildAdapterPosition(view);
        ModelItem item = (ModelItem) kotlin.collections.CollectionsKt.getOrNull(this.adapter.differ.currentList, pos);
        // Only styled items get the grid spacing
        if ((item != null ? item.viewType : null) instanceof StyledItem) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
