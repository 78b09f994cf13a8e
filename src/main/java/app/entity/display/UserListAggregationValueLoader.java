/*
 * Builds the action set shown for a user list aggregation in entity lists. With no user the set is
 * backed by an empty action map. Otherwise it holds one remove action. The action is labelled from
 * the list's name for the user, shows a delete icon and carries two long-click listeners running
 * RemoveFromListDialogAction with first arguments 0 and 1. It is paired with a constant count of
 * zero.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.core.DrawableIds;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Retryable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.entity.display2.EntityAttributes;
import app.image.source.DrawableSource;
import app.list.actions2.ListAggregationsForUser;
import app.list.actions2.ListNameForUser;
import app.list.actions2.RemoveLabelProvider;
import app.menu.icons.ClickHandler;
import app.util.CommonHelpers;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RemoveFromListDialogAction;

public final class UserListAggregationValueLoader extends EntityAttributes {
    @Override
    public Observable loadActions(User user, Object value) {
        EntityUserList_Aggregation eula = (EntityUserList_Aggregation) value;
        Intrinsics.checkNotNullParameter(eula, "value");
        Intrinsics.checkNotNullParameter(eula, "eula");
        PerformableActionSet actionRetriever;
        // A null user gets an empty action map, so no removal is offered without a user.
        if (user == null) {
            Observable noActions = FlowKt.attributeOfValue(MapsKt.emptyMap());
            actionRetriever = new PerformableActionSet(noActions);
        } else {
            // The user list is narrowed by ListAggregationsForUser, then flatMapped with
            // ListNameForUser to the list's name. A null at either step falls back to NULL_STATE,
            // so the label step below still has a stream to map.
            Observable listAggregations = eula.userList(user).transform(new ListAggregationsForUser(user));
            LoadState strategy = FlowStrategies.SYNC;
            Observable listName;
            if (listAggregations == null || (listName = listAggregations.flatMapWithStrategy(strategy, new ListNameForUser(user))) == null) {
                listName = ConstantValueState.NULL_STATE;
            }
            Observable firstTrueState = FlowKt.attributeOfValue(Boolean.TRUE);
            Observable secondTrueState = FlowKt.attributeOfValue(Boolean.TRUE);
            Observable falseState = FlowKt.attributeOfValue(Boolean.FALSE);
            Observable zeroState = FlowKt.attributeOfValue(0L);
            ConstantValueState nullState = ConstantValueState.NULL_STATE;
            // RemoveLabelProvider maps the list name stream to the remove action's label text.
            Retryable removeLabel = listName.mapSafe(RemoveLabelProvider.INSTANCE);
            DrawableSource source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"),
                    DrawableIds.ic_delete_black_24dp);
            Observable icon = CommonHelpers.wrapAsFlow2(source, "source", source);
            Observable firstClick = FlowKt.attributeOfValue(ClickHandler.factory.createLongClickListener(new RemoveFromListDialogAction(0, user, eula)));
            Observable secondClick = FlowKt.attributeOfValue(ClickHandler.factory.createLongClickListener(new RemoveFromListDialogAction(1, user, eula)));
            // The constructor arguments are positional. Keep this order, with the boolean, count
            // and null states, label, icon and the two click listeners, in step with
            // PerformableAction's constructor, or values land in the wrong slots.
            PerformableAction removeAction = new PerformableAction(true, firstTrueState, secondTrueState, falseState, zeroState, nullState, removeLabel, icon, firstClick, null, secondClick, null, null, null,
                    null, null, null, 129024);
            Observable count = FlowKt.attributeOfValue(0L);
            // A single-entry map pairs the remove action with a constant count of zero.
            Observable actionCounts = FlowKt.attributeOfValue(MapsKt.mapOf(new Pair<>(removeAction, count)));
            actionRetriever = new PerformableActionSet(actionCounts);
        }
        // Both branches wrap their set the same way, so callers receive a single-value stream of
        // the set whether or not a user was given.
        return FlowKt.attributeOfValue(actionRetriever);
    }
}
