/*
 * Picks the style field out of a data pair so the user list view can follow the current row style.
 * Given the pair of list aggregation and display holder, it returns the holder's styleHolder
 * field. UserListView maps its data observable through the shared instance and passes each
 * resulting signal to StyleApplier.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.dataflow.Field2;
import app.data.async.WorkContext;
import app.display.sync.DisplayInfoHolder;
import app.display.sync.StyleOption;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataSourceSelector extends Lambda<Field2<? extends StyleOption>> implements Function2<WorkContext, Pair<? extends ListUser_Aggregation, ? extends DisplayInfoHolder<EntityUserList_Aggregation>>, Field2<? extends StyleOption>> {
    /**
     * One shared instance is enough, because invoke reads only its arguments and keeps no state.
     */
    public static final DataSourceSelector instance = new DataSourceSelector();

    public DataSourceSelector() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Field2<? extends StyleOption> invoke(WorkContext workContext, Pair<? extends ListUser_Aggregation, ? extends DisplayInfoHolder<EntityUserList_Aggregation>> pair) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(pair, "it");
        // Only the second element of the pair is read; the list aggregation in the first is
        // ignored.
        return pair.getSecond().styleHolder;
    }
}
