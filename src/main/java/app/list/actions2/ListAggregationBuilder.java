/*
 * Builds, for a user and an entity, a live map from each action to its position: any base actions,
 * a manage-lists action, then one action per list of the user. The map is rebuilt whenever the
 * user's lists or default-list map change, by combining both observables and calling the given
 * creator for each list with the default type it fills. Without a user the result is a constant
 * empty map.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Retryable;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.image.source.DrawableSource;
import app.menu.icons.ClickHandler;
import app.actions.performable.PerformableAction;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.list.actions.UserListRepository;
import app.list.actions.ListDataHolderKt;
import app.entity.Entity;
import app.util.CommonHelpers;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.UserDialogAction;

public final class ListAggregationBuilder {
    public static final Observable<Map<PerformableAction, Observable<Long>>> aggregateListCounts(final User forUser,
            Entity entity,
            final Map<PerformableAction, ? extends Observable<Long>> base,
            final Function3<? super User, ? super ListUser_Aggregation, ? super EveryfadServiceSupportedDefaultListType, ? extends Pair<? extends PerformableAction, ? extends Long>> listActionCreator) {
        // A missing user gives an empty map, not the base actions.
        if (forUser == null) {
            return FlowKt.attributeOfValue(MapsKt.emptyMap());
        }
        UserListRepository holder = ListDataHolderKt.getListDataHolder(forUser);
        // EntityListedLambda maps the user's listed entities for this entity, and the result feeds
        // the manage action.
        Retryable listed = ListDataHolderKt.getListDataHolder(forUser).listedEntities.mapSafe(new EntityListedLambda(entity));
        Observable enabled = FlowKt.attributeOfValue(Boolean.TRUE);
        Observable listsTitle = FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_lists));
        Observable manageListsTitle = FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_manage_lists));
        DrawableSource listIconSource = new DrawableSource(
                CommonHelpers.appResources("BaseApplication.get()", "BaseApplication.get().resources"),
                DrawableIds.ic_list_black_24dp);
        Observable listIcon = CommonHelpers.constantSource(listIconSource, "source", listIconSource);
        // Both handlers wrap UserDialogAction for the same user and entity, the first with
        // argument 0 and the external one with 1.
        Observable openClick = FlowKt.attributeOfValue(ClickHandler.Companion.create(new UserDialogAction(0, forUser, entity)));
        ConstantValueState noMenu = ConstantValueState.NULL;
        Observable openClickExternal = FlowKt.attributeOfValue(ClickHandler.Companion.create(new UserDialogAction(1, forUser, entity)));
        // Built once outside the lambda, so every rebuild reuses this same key instead of adding a
        // new one.
        final ListActionsBase manageAction = new ListActionsBase(enabled, listed, listsTitle, manageListsTitle,
                listIcon, openClick, noMenu, openClickExternal, null);
        Observable<List<ListUser_Aggregation>> lists = holder.lists;
        Observable<Map<EveryfadServiceSupportedDefaultListType, ListUser_Aggregation>> defaultLists = holder.defaultLists;
        LoadState combineStrategy = FlowStrategies.COMBINE;
        final class ListCountsLambda extends Lambda<HashMap<PerformableAction, Observable<? extends Long>>>
                implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, HashMap<PerformableAction, Observable<? extends Long>>> {
            @Override
            public HashMap<PerformableAction, Observable<? extends Long>> invoke(WorkContext context,
                    List<? extends Loaded<? extends Object>> list) {
                int i = 0;
                // Index 0 holds the user's lists and index 1 the default-list map, matching the
                // array order given to combineAttributes below.
                Object listsValue = ((Loaded) CommonHelpers.checkedGet(context, "$this$rawTransform", list, "list", 0)).value;
                Map defaultListsValue = (Map) ((Loaded) list.get(1)).value;
                Iterable aggregations = (List) listsValue;
                HashMap map = new HashMap<>();
                // Base entries go in first, so a base action equal to one created below is
                // overwritten by the later put.
                Map baseMap = base;
                if (baseMap != null) {
                    map.putAll(baseMap);
                }
                // map.size() is read before the put, so the manage action sits right after the
                // base entries: with an empty base it gets 0.
                map.put(manageAction, FlowKt.attributeOfValue((long) map.size()));
                for (ListUser_Aggregation aggregation : (Iterable<ListUser_Aggregation>) aggregations) {
                    // Look up the default list type whose aggregation is this one, if any
                    Iterator iterator = defaultListsValue.entrySet().iterator();
                    EveryfadServiceSupportedDefaultListType type;
                    Object candidate;
                    // Linear scan for the entry whose value equals this aggregation; with no
                    // match, type stays null and the creator sees a list with no default type, and
                    // with several the first in iteration order wins.
                    do {
                        boolean hasNext = iterator.hasNext();
                        type = null;
                        if (!hasNext) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual((ListUser_Aggregation) ((Map.Entry) candidate).getValue(), aggregation));
                    Map.Entry entry = (Map.Entry) candidate;
                    if (entry != null) {
                        type = (EveryfadServiceSupportedDefaultListType) entry.getKey();
                    }
                    // The creator may return null to skip a list; i still advances while the map
                    // does not grow, so later positions shift by one instead of two.
                    Pair pair = (Pair) listActionCreator.invoke(forUser, aggregation, type);
                    if (pair != null) {
                        Object action = pair.getFirst();
                        // Worked example with an empty base: the manage action gets 0, the first
                        // list 0+1+1 = 2, the second 1+1+2 = 4, the third 2+1+3 = 6, each plus the
                        // creator's own offset, so positions rise by two per list.
                        long position = i + 1L + map.size();
                        map.put(action, FlowKt.attributeOfValue(((Number) pair.getSecond()).longValue() + position));
                    }
                    i++;
                }
                return map;
            }

            public ListCountsLambda() {
                super(2);
            }
        }
        // The lambda reads its inputs by index, so it depends on this array order.
        return FlowKt.combineAttributes(new Observable[]{lists, defaultLists}, combineStrategy, new ListCountsLambda());
    }
}
