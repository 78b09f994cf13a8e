/*
 * Builds the display model for a list of entities as a chain of observables. Entities become
 * entity chains holding their related entities, and the chains' entity types feed the search
 * filters. The filter state and the natural sorter's flow then drive filtering, the choice of a
 * sort entity per chain, and slot assignment, ending in a ListDisplayInfo in result. filterModel
 * and sortingModel refer to the same objects as sorter and naturalSorter.
 */
package app.filter.display;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Loaded;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.view.binding.FlowOpsKt;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.filter.rating.OtherSlot;
import app.filter.ui.FilterAggregator;
import app.filter.rating.Sorter2;
import app.sorting.sorter.SorterSet;
import app.sorting.sorter.SorterState;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final public class EntityListModel<E extends Entity> {
    public static final Companion Companion = new Companion(null);
    public final User user;
    public final Observable<Collection<E>> entities;
    public final Function1<E, Observable<List<Entity>>> relatedEntitiesGetter;
    public final Observable<List<EntityChain<E>>> holders;
    public final SearchFilters entityTypesHolder;
    public final FilterAggregator sorter;
    public final SorterState naturalSorter;
    /** The filter and sorting state under the names the display options syncer reads them by. */
    public final FilterAggregator filterModel;
    public final SorterState sortingModel;
    public final Observable<ListDisplayInfo<E>> result;

    public EntityListModel(User user, Observable<? extends Collection<? extends E>> entities, Function1<? super SorterSet, ? extends app.sorting.sorter.Sorter> naturalSorterGetter, Function1<? super E, ? extends Observable<? extends List<? extends Entity>>> relatedEntitiesGetter, boolean getAll) {
        this.user = user;
        this.entities = (Observable<Collection<E>>) (Observable) entities;
        this.relatedEntitiesGetter = (Function1<E, Observable<List<Entity>>>) (Function1) relatedEntitiesGetter;
        // Each entity is paired with the entities relatedEntitiesGetter returns for it through
        // HolderBuilder, giving one EntityChain per entity in input order.
        this.holders = (Observable) FlowOpsKt.transformComputed(entities, entity -> this.relatedEntitiesGetter.invoke(entity), HolderBuilder.INSTANCE);
        SearchFilters searchFilters = new SearchFilters();
        // Entity types of all holders, ordered by how often they occur
        searchFilters.entityTypesState.bindTo(FlowOpsKt.valueOr(this.holders.mapSafe((receiver, chains) -> {
            HashMap<EntityTypeMetadata, Integer> entityTypes = new HashMap<>();
            for (EntityChain<E> chain : chains) {
                // Both the main entity and every other entity are counted, but only if they carry
                // type metadata. For example, a chain of a movie with two related shows counts
                // movie 1 and show 2.
                if (chain.mainEntity.hasEntityTypeMetadata()) {
                    incrementCount(this, entityTypes, chain.mainEntity.getEntityTypeMetadata());
                }
                for (Entity other : chain.otherEntities) {
                    if (other.hasEntityTypeMetadata()) {
                        incrementCount(this, entityTypes, other.getEntityTypeMetadata());
                    }
                }
            }
            Set<Map.Entry<EntityTypeMetadata, Integer>> entries = entityTypes.entrySet();
            // Sorting the entries by count descending and copying their keys into a LinkedHashSet
            // keeps that order in the set. Ties keep whatever order the hash map iterates in.
            Iterable<Map.Entry<EntityTypeMetadata, Integer>> sortedEntries = CollectionsKt.sortedWith(entries, new ByCountDescending<>());
            LinkedHashSet<EntityTypeMetadata> sorted = new LinkedHashSet<>();
            for (Map.Entry<EntityTypeMetadata, Integer> entry : sortedEntries) {
                sorted.add(entry.getKey());
            }
            return sorted;
        }), new LinkedHashSet<EntityTypeMetadata>()));
        this.entityTypesHolder = searchFilters;
        this.sorter = new FilterAggregator(FlowKt.attributeOfValue(user), this.entityTypesHolder, null, null, getAll, false, 44);
        this.naturalSorter = new SorterState(this.entityTypesHolder, naturalSorterGetter);
        this.filterModel = this.sorter;
        this.sortingModel = this.naturalSorter;
        this.result = FlowKt.async(this.sorter.filterState).flatMap((receiver, filter) -> {
            Observable<List<EntityChain<E>>> allHolders = this.holders;
            User currentUser = this.user;
            // With no filter every chain passes. Otherwise the match of the chain's main entity is
            // passed on to FilterChainLambda, which is given the chain, the user and the filter
            // and decides the chain's result.
            Observable<List<EntityChain<E>>> filteredHolders = filter != null
                    ? FlowOpsKt.filterAsync(allHolders, holder -> filter.matches(currentUser, holder.mainEntity).flatMap(new FilterChainLambda(holder, currentUser, filter)))
                    : allHolders;
            return FlowKt.async(this.naturalSorter.flow).flatMap((sorterReceiver, slotSorter) -> {
                // For each filtered chain the slot sorter picks the entity to sort it by, and
                // BestHolderMapper pairs that entity with its chain.
                Observable bestHolders = FlowOpsKt.transformComputed(filteredHolders, holder -> slotSorter.sort(this.user, holder), BestHolderMapper.INSTANCE);
                Observable slots = FlowOpsKt.transformComputed(slotSorter.groupEntities(this.user, bestHolders), pair -> {
                    Entity entity = ((Pair<Entity, ?>) pair).getFirst();
                    // A chain with no sort entity goes to the shared other slot, and the sorter is
                    // not asked for its slots.
                    if (entity == null) {
                        return OtherSlot.slotObservable;
                    }
                    return slotSorter.getSlots(this.user, entity);
                }, SortedSlotsMapper.INSTANCE);
                // Each combined value is cast to Loaded and unwrapped, yielding the slot list and
                // the group-sorted flag for ListDisplayInfo.
                return FlowKt.combineAttributesDefault(new Observable[]{slots, FlowKt.async(FilterViews.groupSortedPreference)}, (combineReceiver, values) -> {
                    List<EntityWithSlot<E>> items = (List<EntityWithSlot<E>>) ((Loaded) values.get(0)).value;
                    boolean grouping = (Boolean) ((Loaded) values.get(1)).value;
                    return new ListDisplayInfo<E>(this.user, items, filter, slotSorter, grouping);
                });
            });
        });
    }

    /**
     * Adds one to the count stored under the key, treating a missing key as 0. The first
     * occurrence stores 1 and the third stores 3.
     */
    public static final void incrementCount(EntityListModel model, Map map, Object key) {
        Integer count = (Integer) map.get(key);
        int value;
        if (count != null) {
            value = count;
        } else {
            value = 0;
        }
        value++;
        map.put(key, value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
