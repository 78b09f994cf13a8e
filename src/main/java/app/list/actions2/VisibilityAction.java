/*
 * Builds the change-visibility menu action for one list aggregation. Its second argument comes
 * from a chain: the aggregation's list is narrowed to a UserList, flat mapped to its default list
 * type, then flat mapped to that type's service, and FlowOpsKt.isNull is applied to the result.
 * Each step turns a missing value into the null state, so the chain ends in the null state when
 * the list is not a user list or has no default type or service. The label and icon are constant,
 * and both click slots open the visibility dialog.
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

public final class VisibilityAction extends PerformableAction {
    public VisibilityAction(User user, ListUser_Aggregation listAggr) {
        super(
                true,
                FlowOpsKt.isNull(service(user, listAggr)),
                FlowKt.of(Boolean.TRUE), FlowKt.of(Boolean.FALSE), FlowKt.of(0L), ConstantValueState.NULL_STATE,
                FlowKt.of(ViewUtils.getString(StringResources2.everyfad_change_list_visibility)),
                icon(),
                FlowKt.of(ClickHandler.Companion.from(new VisibilityClickHandler(0, user, listAggr))),
                ConstantValueState.NULL_STATE, FlowKt.of(ClickHandler.Companion.from(new VisibilityClickHandler(1, user, listAggr))),
                null, null, null, null, null, null, 129024
        );
    }

    // Default list type of the user list, or the null state when there is none.
    private static Observable defaultListType(
            User user, ListUser_Aggregation listAggr) {
        // A list that is not a UserList becomes null here, and DefaultListTypeResolver turns that
        // null into the null state.
        Observable userList = listAggr.list(user)
                .mapTo(UserListFilter.INSTANCE);
        Observable type = userList != null
                ? userList.flatMapWithStrategy(FlowStrategies.SYNC, new DefaultListTypeResolver(user))
                : null;
        return type != null ? type : ConstantValueState.NULL_STATE;
    }

    // Service of the default list type, or the null state when there is none.
    private static Observable service(User user, ListUser_Aggregation listAggr) {
        // defaultListType returns the null state instead of null.
        Observable type = defaultListType(user, listAggr);
        Observable service = type != null
                ? type.flatMapWithStrategy(FlowStrategies.SYNC, new ServiceResolver())
                : null;
        return service != null ? service : ConstantValueState.NULL_STATE;
    }

    private static Observable icon() {
        // The icon is loaded from application resources once per action and wrapped in a constant
        // state.
        return ConstantValueState.of(new SourceImage(new DrawableSource(
                BaseApplication.get().getResources(), DrawableIds.ic_eye_black_24dp)));
    }
}
