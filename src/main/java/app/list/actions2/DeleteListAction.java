/*
 * Builds the delete-list menu action for one list aggregation. The second constructor argument
 * applies FlowOpsKt.isNull to the list's default list type flow, so that slot depends on whether
 * the list has a default type. The label, icon and both click slots are constant, and each click
 * slot holds a DeleteClickHandler that opens the same confirmation dialog.
 */
package app.list.actions2;

import app.core.DrawableIds;
import app.core.StringResources2;
import app.base2.BaseApplication;
import app.menu.icons.ClickHandler;
import app.actions.performable.PerformableAction;
import app.image.source.DrawableSource;
import app.image.request.SourceImage;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import app.util.ViewUtils;

public final class DeleteListAction extends PerformableAction {
    public DeleteListAction(User user, ListUser_Aggregation listAggr) {
        super(
                true,
                FlowOpsKt.isNull(defaultListType(user, listAggr)),
                FlowKt.of(Boolean.TRUE), FlowKt.of(Boolean.FALSE), FlowKt.of(0L), ConstantValueState.NULL_STATE,
                FlowKt.of(ViewUtils.getString(StringResources2.everyfad_delete_list)),
                icon(),
                FlowKt.of(ClickHandler.Companion.from(new DeleteClickHandler(0, user, listAggr))),
                ConstantValueState.NULL_STATE, FlowKt.of(ClickHandler.Companion.from(new DeleteClickHandler(1, user, listAggr))),
                null, null, null, null, null, null, 129024
        );
    }

    // Default list type of the user list, or the null state when there is none.
    private static Observable defaultListType(
            User user, ListUser_Aggregation listAggr) {
        // A list that is not a UserList maps to null here. DeleteDefaultTypeResolver then turns
        // that null into the null state.
        Observable userList = listAggr.list(user)
                .mapTo(DeleteUserListFilter.INSTANCE);
        Observable type = userList != null
                ? userList.flatMapWithStrategy(FlowStrategies.SYNC, new DeleteDefaultTypeResolver(user))
                : null;
        return type != null ? type : ConstantValueState.NULL_STATE;
    }

    private static Observable icon() {
        // The icon is loaded once, using application resources rather than a view's context, and
        // wrapped in a constant state.
        return ConstantValueState.of(new SourceImage(new DrawableSource(
                BaseApplication.get().getResources(), DrawableIds.ic_delete_black_24dp)));
    }
}
