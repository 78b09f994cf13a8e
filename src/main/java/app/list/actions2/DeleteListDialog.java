/*
 * Opens the delete-confirmation dialog for one list aggregation. It builds the same dialog as
 * DeleteClickHandler but takes the user from the owning ListMenuBuilder. ListMenuBuilder creates
 * it only for a non-null aggregation. The message follows the list's name, cancel has no listener,
 * and the delete button passes the user and the aggregation to ListUserDeleteClickListener.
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

public final class DeleteListDialog extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final ListMenuBuilder owner;
    public final ListUser_Aggregation listAggr;

    public DeleteListDialog(ListMenuBuilder owner, ListUser_Aggregation listAggr) {
        super(2);
        this.owner = owner;
        this.listAggr = listAggr;
    }

    @Override
    public Unit invoke(Context context, View view) {
        // The user comes from the builder that created this dialog, so it matches the one used to
        // build the menu.
        User user = this.owner.user;
        ListUser_Aggregation listAggr = this.listAggr;
        DialogBuilder builder = ViewStyles.createDialogBuilder(context, null, 2);
        Field2 message = ((Field2) listAggr.getName(user).asFlow()).map(DeleteListMessageProvider.INSTANCE);
        builder.params.title = " ";
        builder.messageHolder.bind(message);
        builder.setNegativeButton(
                android.R.string.cancel,
                null);
        builder.setPositiveButton(
                StringResources2.everyfad_delete,
                new ListUserDeleteClickListener(user, listAggr));
        builder.show();
        return Unit.INSTANCE;

    }
}
