/*
 * Chooses the click handler for one list slot. An existing aggregation gets the delete dialog, and
 * a null aggregation gets the add-list dialog. Both dialogs read the user, and the add dialog also
 * reads the explore view model, back from this builder through the owner reference passed to them.
 */
package app.list.actions2;

import app.explore.ExploreViewModel;
import app.menu.icons.ClickHandler;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListMenuBuilder extends Lambda<ClickHandler> implements Function2<WorkContext, ListUser_Aggregation, ClickHandler> {
    public final User user;
    public final ExploreViewModel exploreBlock;

    public ListMenuBuilder(User user, ExploreViewModel exploreBlock) {
        super(2);
        this.user = user;
        this.exploreBlock = exploreBlock;
    }

    @Override
    public ClickHandler invoke(WorkContext receiver, ListUser_Aggregation listAggr) {
        ClickHandler.Factory factory = ClickHandler.Companion;
        // Null is the case that leads to creating a new list instead of deleting one.
        return listAggr != null
                ? factory.from(new DeleteListDialog(this, listAggr))
                : factory.from(new AddListDialog(this));
    }
}
