/*
 * Click handler for the change-visibility action. It casts the stored user and list aggregation
 * and asks ListDialogs to show the visibility dialog. VisibilityAction creates one with index 0
 * and one with index 1, and both open the same dialog.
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

public final class VisibilityClickHandler extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final int index;
    public final Object user;
    public final Object listAggr;

    @Override
    public final Unit invoke(Context context, View view) {
        // Only the indexes 0 and 1 exist
        if (this.index != 0 && this.index != 1) {
            throw null;
        }
        // If the stored objects are not a User and a ListUser_Aggregation, these casts throw a
        // ClassCastException.
        ListDialogs.INSTANCE.showChangeVisibilityDialog(context, (User) user, (ListUser_Aggregation) listAggr);
        return Unit.INSTANCE;
    }

    public VisibilityClickHandler(int index, Object user, Object listAggr) {
        super(2);
        this.index = index;
        this.user = user;
        this.listAggr = listAggr;
    }
}
