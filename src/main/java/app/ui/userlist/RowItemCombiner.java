/*
 * Acts as a two-argument combine function that ignores the work context. It reads the loaded
 * values by position and casts them, then pairs them with the aggregation captured at
 * construction.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.UserList;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.filter.display.ListDisplayInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the list screen's ListInfo from the combined display info (index 0) and list (index 1),
 * with the aggregation the list was loaded for.
 */
public final class RowItemCombiner extends Lambda<ListInfo> implements Function2<WorkContext, List<? extends Loaded<?>>, ListInfo> {
    /**
     * This is fixed for the combiner's lifetime, so each combined result carries the same
     * aggregation.
     */
    public final ListUser_Aggregation aggregation;

    public RowItemCombiner(ListUser_Aggregation aggregation) {
        super(2);
        this.aggregation = aggregation;
    }

    @Override
    public ListInfo invoke(WorkContext context, List<? extends Loaded<?>> values) {
        // An element of another type fails here with ClassCastException, while a null value passes
        // the cast and reaches ListInfo as null.
        @SuppressWarnings("unchecked")
        ListDisplayInfo<EntityUserList_Aggregation> info = (ListDisplayInfo<EntityUserList_Aggregation>) values.get(0).value;
        UserList list = (UserList) values.get(1).value;
        // A new ListInfo is built on each call, so each emission of the combined values gets its
        // own instance.
        return new ListInfo(info, aggregation, list);
    }
}
