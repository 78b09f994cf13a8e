/*
 * Click handler for the delete-list action. It casts the stored user and list aggregation and
 * opens a confirmation dialog whose message is derived from the list's name flow. The cancel
 * button gets no listener, and the delete button hands both objects to
 * ListUserDeleteClickListener. DeleteListAction creates one with index 0 and one with index 1, and
 * both open the same dialog.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;
import app.core.StringResources2;
import app.list.actions.DeleteListMessageProvider;
import app.list.actions.ListUserDeleteClickListener;
import app.ui.util.ViewStyles;
import app.dataflow.Field2;
import app.core.dataflow.ui.DialogBuilder;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeleteClickHandler extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final int index;
    /**
     * Stored as Object and cast only in invoke. A value that is not a User fails there with a
     * ClassCastException.
     */
    public final Object user;
    public final Object listAggr;

    @Override
    public final Unit invoke(Context context, View view) {
        // Only the indexes 0 and 1 exist
        if (this.index != 0 && this.index != 1) {
            throw null;
        }
        User user = (User) this.user;
        ListUser_Aggregation listAggr = (ListUser_Aggregation) this.listAggr;
        DialogBuilder builder = ViewStyles.createDialogBuilder(context, null, 2);
        // The message is bound as a flow, mapped from the name through DeleteListMessageProvider,
        // rather than set once as a string.
        Field2 message = ((Field2) listAggr.getName(user).asFlow()).map(DeleteListMessageProvider.INSTANCE);
        builder.params.title = " ";
        builder.messageHolder.bind(message);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(StringResources2.everyfad_delete, new ListUserDeleteClickListener(user, listAggr));
        builder.show();
        return Unit.INSTANCE;
    }

    public DeleteClickHandler(int index, Object user, Object listAggr) {
        super(2);
        this.index = index;
        this.user = user;
        this.listAggr = listAggr;
    }
}
