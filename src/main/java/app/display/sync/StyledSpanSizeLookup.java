/*
 * Grid span rule where each StyledItem takes one span and every other item takes the layout
 * manager's full span count.
 */
package app.display.sync;

import androidx.recyclerview.widget.GridLayoutManager;

import app.recycler.fields.FieldRecyclerAdapter;
import app.recycler.fields.ModelItem;

public final class StyledSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FieldRecyclerAdapter adapter;
    public final GridLayoutManager layoutManager;

    public StyledSpanSizeLookup(FieldRecyclerAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.layoutManager = manager;
    }

    /**
     * Unlike the spacing decoration this uses get, so a position outside the current list throws;
     * with a span count of 3, a styled item takes 1 and any other takes 3, so three styled items
     * share a row.
     */
    @Override
    public int getSpanSize(int position) {
        // Styled items take one span, everything else the full row
        return (((ModelItem) this.adapter.differ.currentList.get(position)).viewType instanceof StyledItem) ? 1 : this.layoutManager.getSpanCount();
    }
}
