/*
 * Click handler for the rename action. It casts its stored user and list aggregation and asks
 * ListDialogs to show the rename dialog. RenameListAction creates one with index 0 and one with
 * index 1, and both open the same dialog.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;
import app.list.actions.ListDialogs;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RenameClickHandler extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final int index;
    /**
     * Stored as Object and cast only on click; the wrong type fails with a ClassCastException.
     */
    public final Object user;
    public final Object listAggr;

    @Override
    public final Unit invoke(Context context, View view) {
        // Only the indexes 0 and 1 exist
        if (this.index != 0 && this.index != 1) {
            throw null;
        }
        ListDialogs.INSTANCE.showRenameListDialog(context, (User) user, (ListUser_Aggregation) listAggr);
        return Unit.INSTANCE;
    }

    public RenameClickHandler(int index, Object user, Object listAggr) {
        super(2);
        this.index = index;
        this.user = user;
        this.listAggr = listAggr;
    }
}
