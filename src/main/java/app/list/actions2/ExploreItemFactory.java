/*
 * Builds the Explore item for one block as a constant map of two actions to their positions. Most
 * attributes derive from the first list the block shows for the user: a list action that shows the
 * block name, the list's text and icon and opens a ListMenuBuilder menu, and an edit action with a
 * rename label that runs the aggregation actions. Since the map itself never changes, updates
 * reach the screen only through the observables inside each action.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Retryable;
import app.data.async.Observable;
import data.result.transform.HeadOf;
import data.result.transform.NotNullCheck;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.image.source.DrawableSource;
import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.core.DrawableIds;
import app.explore.ExploreViewModel;
import app.list.actions.ListDataHolderKt;
import app.util.CommonHelpers;
import kotlin.Pair;

public final class ExploreItemFactory {
    public static final PerformableActionSet buildExploreItem(User forUser, ExploreViewModel exploreBlock) {
        Observable lists = ListDataHolderKt.getListDataHolder(forUser).listsForExploreBlock(exploreBlock);
        // HeadOf takes the first of the block's lists; most attributes below map this one
        // observable, so they follow the same list.
        Observable firstList = FlowKt.mapWith(lists, FlowStrategies.DEFAULT, HeadOf.INSTANCE);
        // Two items: the block's first list at position 0 and the edit item at position 1
        Pair[] items = new Pair[2];
        Observable listEnabled = FlowKt.attributeOfValue(Boolean.TRUE);
        Observable listVisible = FlowKt.attributeOfValue(Boolean.TRUE);
        Retryable hasList = firstList.mapSafe(NotNullCheck.INSTANCE);
        Retryable listCount = firstList.mapSafe(AggregationPresence.INSTANCE);
        Observable title = FlowKt.async(exploreBlock.blockName);
        Observable listText = firstList.flatMapWithStrategy(FlowStrategies.DEFAULT, new ListNameFallback(forUser));
        // flatMapWithStrategy can return null, and the NULL constant keeps the combine step below
        // working on a real observable.
        if (listText == null) {
            listText = ConstantValueState.NULL;
        }
        LoadState combineStrategy = FlowStrategies.COMBINE;
        // Combines the first list with its text under the COMBINE strategy and formats the pair
        // with BlockListLabel.
        Retryable subtitle = FlowKt.combineAttributes(new Observable[]{firstList, listText}, combineStrategy,
                new BlockListLabel());
        Retryable listIcon = firstList.mapTo(AggregationIcon.INSTANCE);
        // The plain click and the external click each get their own ListMenuBuilder, built from
        // the same user and block.
        Retryable listClick = firstList.mapSafe(new ListMenuBuilder(forUser, exploreBlock));
        ConstantValueState noListMenu = ConstantValueState.NULL;
        Retryable listClickExternal = firstList.mapSafe(new ListMenuBuilder(forUser, exploreBlock));
        // Arguments are positional, so their order must match PerformableAction's constructor.
        PerformableAction listAction = new PerformableAction(true, listEnabled, listVisible, hasList, listCount, title,
                subtitle, listIcon, listClick, noListMenu, listClickExternal, null, null, null, null, null, null, 129024);
        // The constant positions 0 and 1 place the list action ahead of the edit action.
        Observable listPosition = FlowKt.attributeOfValue(0L);
        items[0] = new Pair<>(listAction, listPosition);
        Retryable editEnabled = firstList.mapSafe(NotNullCheck.INSTANCE);
        Observable editVisible = FlowKt.attributeOfValue(Boolean.TRUE);
        Observable editFlag = FlowKt.attributeOfValue(Boolean.FALSE);
        Observable editCount = FlowKt.attributeOfValue(0L);
        ConstantValueState noEditTitle = ConstantValueState.NULL;
        Observable editText = firstList.flatMapWithStrategy(FlowStrategies.DEFAULT, new ListNameForUser(forUser));
        // Same null guard as above, here for the name resolved through ListNameForUser.
        if (editText == null) {
            editText = ConstantValueState.NULL;
        }
        // RenameActionLabel turns the resolved name into the edit action's subtitle.
        Retryable editSubtitle = editText.mapTo(RenameActionLabel.INSTANCE);
        DrawableSource editIconSource = new DrawableSource(
                CommonHelpers.appResources("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.ic_edit_black_alt_24dp);
        Observable editIcon = CommonHelpers.constantSource(editIconSource, "source", editIconSource);
        Retryable editClick = firstList.mapSafe(new AggregationActions(forUser));
        ConstantValueState noEditMenu = ConstantValueState.NULL;
        Retryable editClickExternal = firstList.mapSafe(new AggregationActions2(forUser));
        PerformableAction editAction = new PerformableAction(true, editEnabled, editVisible, editFlag, editCount,
                noEditTitle, editSubtitle, editIcon, editClick, noEditMenu, editClickExternal, null, null, null, null,
                null, null, 129024);
        Observable editPosition = FlowKt.attributeOfValue(1L);
        items[1] = new Pair<>(editAction, editPosition);
        // mapOf builds the map once from both pairs, so this set's keys stay fixed after the call.
        Observable actions = FlowKt.attributeOfValue(kotlin.collections.MapsKt.mapOf(items));
        return new PerformableActionSet(actions);
    }
}
