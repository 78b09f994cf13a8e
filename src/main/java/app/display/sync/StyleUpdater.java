/*
 * List-change callback for an auto-column RecyclerView: given the old and new item lists, it finds
 * the style of the first StyledItem in the new list and applies that style's layout id and column
 * limits to the view, then recomputes the column count for its current width. The old list is
 * ignored, and with an empty list or no styled item the view keeps its previous settings.
 */
package app.display.sync;

import java.util.Iterator;
import java.util.List;

import app.ui.widget.AutoColumnRecyclerView;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StyleUpdater extends Lambda<Unit> implements Function2<List<? extends ModelItem<?>>, List<? extends ModelItem<?>>, Unit> {
    public final AutoColumnRecyclerView recyclerView;

    public StyleUpdater(AutoColumnRecyclerView recyclerView) {
        super(2);
        this.recyclerView = recyclerView;
    }

    @Override
    public final Unit invoke(List<? extends ModelItem<?>> list, List<? extends ModelItem<?>> newList) {
        // Only the new list is read; the two checks on it assert the same non-null value.
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(newList, "new");
        Intrinsics.checkNotNullParameter(newList, "$this$styleFromItems");
        Iterator it = newList.iterator();
        RowStyle style;
        // Take the style of the first styled item
        while (true) {
            if (!it.hasNext()) {
                style = null;
                break;
            }
            // The scan stops at the first styled item, so with mixed styles the earliest one wins
            // and later ones are ignored.
            ViewType viewType = ((ModelItem) it.next()).viewType;
            if (viewType instanceof StyledItem) {
                style = ((StyledItem) viewType).style;
                break;
            }
        }
        if (style != null) {
            AutoColumnRecyclerView recyclerView = this.recyclerView;
            int layoutId = style.getLayoutId();
            Integer maxColumns = style.getMaxColumns();
            Integer minColumns = style.getMinColumns();
            // The layout id is stored as columnWidth; updateColumnCount then uses it with the
            // limits and the current width, and getWidth is 0 before the view's first layout pass.
            recyclerView.columnWidth = layoutId;
            recyclerView.maxColumnCount = maxColumns;
            recyclerView.minColumnCount = minColumns;
            recyclerView.updateColumnCount(recyclerView.getWidth());
        }
        return Unit.INSTANCE;
    }
}
