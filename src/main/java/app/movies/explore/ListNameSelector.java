/*
 * Turns a user-tagged list aggregation into an Observable of its name for that user.
 * WatchlistStackItem uses it for the tab title.
 */
package app.movies.explore;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListNameSelector extends Lambda<Observable<? extends String>>
        implements Function2<WorkContext, TaggedData<? extends ListUser_Aggregation>, Observable<? extends String>> {
    /**
     * Stateless, so a single shared instance is enough.
     */
    public static final ListNameSelector INSTANCE = new ListNameSelector();

    public ListNameSelector() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext ctx, TaggedData<? extends ListUser_Aggregation> it) {
        // No watchlist yet (the default lists are still being set up): no name.
        if (it.data == null) return f.a.c.o.state.ConstantValueState.NULL_STATE;
        // getName is called with the user carried by the same tagged value.
        return (Observable) it.data.getName(it.user);
    }
}
