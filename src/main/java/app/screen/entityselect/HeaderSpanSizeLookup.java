/*
 * Sets grid span sizes for a list that shows cast items first and crew items after them. Positions
 * before the cast adapter's item count always take one span. Later positions are mapped into the
 * crew adapter, and some crew view types stretch across every column.
 */
package app.screen.entityselect;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.widget.AutoColumnRecyclerView;

import com.syvorix.android.everyfad.screen.AbstractCastCrewStackItem;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AbstractCastCrewStackItem.CastAdapter castAdapter;
    public final AbstractCastCrewStackItem.CrewAdapter crewAdapter;
    public final AutoColumnRecyclerView recyclerView;

    public HeaderSpanSizeLookup(AbstractCastCrewStackItem.CastAdapter castAdapter, AbstractCastCrewStackItem.CrewAdapter crewAdapter, AutoColumnRecyclerView autoColumnRecyclerView) {
        this.castAdapter = castAdapter;
        this.crewAdapter = crewAdapter;
        this.recyclerView = autoColumnRecyclerView;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int i) {
        int count = this.castAdapter.getItemCount();
        int crewItemType;
        // Crew view types 0 and 1 span the whole row
        return (i >= count && ((crewItemType = this.crewAdapter.getItemViewType(i - count)) == 1 || crewItemType == 0)) ? this.recyclerView.getLayoutManager().getSpanCount() : 1;
    }
}
