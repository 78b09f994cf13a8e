/*
 * Handles a click on the add-list entry that ListMenuBuilder creates. It takes the user and the
 * explore view model from the owning builder and looks up the user's current set of list
 * aggregations. Below the limit it opens a list-name dialog with a ListNameValidator; at or above
 * the limit it shows a toast instead.
 */
package app.list.actions2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import app.core.StringResources2;
import app.explore.ExploreViewModel;
import app.list.actions.ListDataHolderKt;
import app.list.actions.ListDialogs;
import app.list.actions.ListNameValidator;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddListDialog extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final ListMenuBuilder owner;

    public AddListDialog(ListMenuBuilder owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Context context, View view) {
        ListDialogs dialogs = ListDialogs.INSTANCE;
        ListMenuBuilder menu = this.owner;
        User user = menu.user;
        ExploreViewModel block = menu.exploreBlock;
        // A null current set counts as under the limit, so the dialog still opens.
        Set<ListUser_Aggregation> set = ListDataHolderKt.getListDataHolder(user).aggregations.getCurrent();
        // A user can have at most 10000 lists
        if (set == null || set.size() < 10000) {
            // The validator gets the context, the user and the explore view model. The block's
            // name and false go to the dialog factory unchanged.
            dialogs.createListNameDialog(context, StringResources2.everyfad_add_list_list_name_hint, StringResources2.everyfad_add_list_title, StringResources2.everyfad_add_list_action, new ListNameValidator(context, user, block), block.blockName, false).show();
        } else {
            // The limit 10000 is formatted into the limit-reached string as its argument.
            Toast.makeText(context, context.getString(StringResources2.everyfad_add_list_list_limit_reached, 10000), 0).show();
        }
        return Unit.INSTANCE;

    }
}
