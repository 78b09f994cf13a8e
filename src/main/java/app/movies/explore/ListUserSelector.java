/*
 * Picks, from a user's default-list map, the aggregation stored under the owning
 * WatchlistStackItem's watchlist type.
 */
package app.movies.explore;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class ListUserSelector extends Lambda<ListUser_Aggregation>
        implements Function2<WorkContext, Map<EveryfadServiceSupportedDefaultListType, ? extends ListUser_Aggregation>, ListUser_Aggregation> {
    /**
     * Gives access to the owning stack item, whose watchlistType is the lookup key.
     */
    public final WatchlistStackItem.ClickContext context;

    public ListUserSelector(WatchlistStackItem.ClickContext clickContext) {
        super(2);
        this.context = clickContext;
    }

    @Override
    public ListUser_Aggregation invoke(WorkContext ctx, Map<EveryfadServiceSupportedDefaultListType, ? extends ListUser_Aggregation> map) {
        // The key is read on every call. A map that lacks it gives null, which ListNameSelector
        // and the entries mapping treat as no watchlist.
        return map.get(context.getOwner().watchlistType);
    }
}
