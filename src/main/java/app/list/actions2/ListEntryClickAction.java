/*
 * Click handler for one list entry. It keeps the entity's aggregation in the list, a label, the
 * list name, the list and the factory that built it. On click it wraps itself with the context and
 * view in a ListActionRunnable and passes that to TaskRunner.runOnExecutor, returning once the
 * task is handed over.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.List;

import app.ui.util.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListEntryClickAction extends Lambda<Unit> implements Function2<Context, View, Unit> {
    /**
     * The aggregation value taken from ListItemActionFactory's index 2; it is stored without a
     * null check.
     */
    public final EntityUserList_Aggregation entityListAggregation;
    public final CharSequence label;
    public final String listName;
    public final List list;
    public final UserListItemModel.ListItemActionFactory handler;

    public ListEntryClickAction(EntityUserList_Aggregation entityListAggregation, CharSequence label, String listName, List list, UserListItemModel.ListItemActionFactory handler) {
        super(2);
        this.entityListAggregation = entityListAggregation;
        this.label = label;
        this.listName = listName;
        this.list = list;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Context context, View view) {
        // Only the context is checked; the view is passed on as it is, even if null.
        Intrinsics.checkNotNullParameter(context, "c");
        TaskRunner.runOnExecutor(new ListActionRunnable(this, context, view));
        return Unit.INSTANCE;
    }
}
