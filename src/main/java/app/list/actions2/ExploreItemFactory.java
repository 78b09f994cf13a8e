package app.list.actions2;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.core.data.async.FlowStrategy;
import app.core.data.async.MappedObservable;
import app.data.async.Observable;
import app.core.data.async.ops.FirstOrNullLambda;
import app.core.data.async.ops.IsNotNullLambda;
import app.core.data.async.ops.Observables;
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
    /**
     * The returned set tracks firstList, so both entries refresh whenever the block's lists
     * change, and both read the same first list.
     */
    public static final PerformableActionSet buildExploreItem(User forUser, ExploreViewModel exploreBlock) {
        Observable lists = ListDataHolderKt.getListDataHolder(forUser).listsForExploreBlock(exploreBlock);
        // firstList holds null when the block has no lists, so every observable built from it
        // below must accept a null value.
        Observable firstList = Observables.mapWithStrategy(lists, FlowStrategy.DEFAULT, FirstOrNullLambda.INSTANCE);
        // Two items: the block's first list at position 0 and the edit item at position 1
        Pair[] items = new Pair[2];
        Observable listEnabled = Observables.constant(Boolean.TRUE);
        Observable listVisible = Observables.constant(Boolean.TRUE);
        MappedObservable hasList = firstList.map(IsNotNullLambda.INSTANCE);
        MappedObservable listCount = firstList.map(ExploreCountLambda.INSTANCE);
        Observable title = Observables.nullableConstant(exploreBlock.title);
        Observable listText = firstList.then(FlowStrategies.THEN_STRATEGY, new ExploreListTextLambda(forUser));
        // Falls back to the null constant so the combine below always gets a non-null observable
        // as its second input.
        if (listText == null) {
            listText = ConstantValueState.NULL;
        }
        FlowStrategy combineStrategy = FlowStrategies.COMBINE_STRATEGY;
        // The inputs go in as firstList then listText, and the subtitle lambda receives them in
        // that order.
        MappedObservable subtitle = Observables.combine(new Observable[]{firstList, listText}, combineStrategy,
                new ExploreSubtitleLambda());
        MappedObservable listIcon = firstList.transform(ExploreIconLambda.INSTANCE);
        MappedObservable listClick = firstList.map(new ExploreClickLambda(forUser, exploreBlock));
        ConstantValueState noListMenu = ConstantValueState.NULL;
        MappedObservable listClickExternal = firstList.map(new ExploreClickLambda(forUser, exploreBlock));
        PerformableAction listAction = new PerformableAction(true, listEnabled, listVisible, hasList, listCount, title,
                subtitle, listIcon, listClick, noListMenu, listClickExternal, null, null, null, null, null, null, 129024);
        Observable listPosition = Observables.constant(0L);
        items[0] = new Pair<>(listAction, listPosition);
        // The edit entry is enabled only while a first list exists, but it stays visible either
        // way.
        MappedObservable editEnabled = firstList.map(IsNotNullLambda.INSTANCE);
        Observable editVisible = Observables.constant(Boolean.TRUE);
        Observable editFlag = Observables.constant(Boolean.FALSE);
        Observable editCount = Observables.constant(0L);
        ConstantValueState noEditTitle = ConstantValueState.NULL;
        Observable editText = firstList.then(FlowStrategies.THEN_STRATEGY, new ExploreEditTextLambda(forUser));
        // Same fallback as for listText, so the transform below always has a source.
        if (editText == null) {
            editText = ConstantValueState.NULL;
        }
        MappedObservable editSubtitle = editText.transform(EditSubtitleLambda.INSTANCE);
        DrawableSource editIconSource = new DrawableSource(
                CommonHelpers.appResources("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.ic_edit_black_alt_24dp);
        Observable editIcon = CommonHelpers.constantSource(editIconSource, "source", editIconSource);
        MappedObservable editClick = firstList.map(new EditClickLambda(forUser));
        ConstantValueState noEditMenu = ConstantValueState.NULL;
        MappedObservable editClickExternal = firstList.map(new EditExternalClickLambda(forUser));
        PerformableAction editAction = new PerformableAction(true, editEnabled, editVisible, editFlag, editCount,
                noEditTitle, editSubtitle, editIcon, editClick, noEditMenu, editClickExternal, null, null, null, null,
                null, null, 129024);
        Observable editPosition = Observables.constant(1L);
        items[1] = new Pair<>(editAction, editPosition);
        Observable actions = Observables.constant(kotlin.collections.MapsKt.mapOf(items));
        return new PerformableActionSet(actions);
    }
}
