/*
 * Caches per-user derived observables on UserList and ListUser_Aggregation objects in their
 * attached-object maps. Each getter uses its own key object and stores a Pair of the user's tag
 * and the cached value. When the stored tag differs from the current user's tag, the value is
 * rebuilt and reattached; otherwise the stored value is returned. getEntities and
 * getAggregationForEntity build on getEntitiesAggregationMap, and getIndex builds on
 * getServiceAggregation, which keeps a per-service ArrayMap of observables under the same tag
 * check.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.EveryfadService;
import com.syvorix.android.femaentities.entities.EveryfadServiceListUser_Aggregation;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserKt;
import com.syvorix.android.femaentities.entities.UserList;

import androidx.collection.ArrayMap;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.view.binding.FlowOpsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserAggregationKt {
    /**
     * Returns an observable map from each aggregation's entity, as resolved for the given user, to
     * that aggregation. The read and the first insert happen while synchronized on the object
     * getAttachedObjects returns. The later tag comparison and any rebuild run after that block
     * has exited.
     */
    public static final Observable<Map<Entity, EntityUserList_Aggregation>> getEntitiesAggregationMap(UserList $this$getEntitiesAggregationMap, final User user) {
        Intrinsics.checkNotNullParameter($this$getEntitiesAggregationMap, "$this$getEntitiesAggregationMap");
        // The attached value is stored together with the user's tag and rebuilt when the tag changes.
        Object key = entitiesAggregationKey;
        Pair cached;
        synchronized ($this$getEntitiesAggregationMap.getAttachedObjects()) {
            Map<Object, Object> attachedObjects = $this$getEntitiesAggregationMap.getAttachedObjects();
            Object value = attachedObjects.get(key);
            // First use for this list: the observable is built and stored with the current tag, so
            // the tag check below matches for the same user and reuses it.
            if (value == null) {
                String tag = UserKt.getTag(user);
                final class AggregationEntitySelector extends Lambda<Observable<? extends Entity>>
                        implements Function1<EntityUserList_Aggregation, Observable<? extends Entity>> {
                    AggregationEntitySelector() {
                        super(1);
                    }

                    @Override
                    public Observable<? extends Entity> invoke(EntityUserList_Aggregation it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return it.entity(user);
                    }
                }
                // associateBy keys each aggregation from entities(user) by what
                // AggregationEntitySelector returns, which is the aggregation's entity for the
                // captured user.
                Observable observable = FlowOpsKt.associateBy($this$getEntitiesAggregationMap.entities(user), new AggregationEntitySelector());
                Pair created = new Pair<>(tag, observable);
                attachedObjects.put(key, created);
                value = created;
            }
            // Holds either the pair just created or one stored by an earlier call, possibly for
            // another tag.
            cached = (Pair) value;
        }
        Object result;
        // A different tag means the cached pair was built for another user state. The observable
        // is rebuilt with a selector identical to the first, and the new pair is stored through
        // attach. With cached tag "a" and current tag "b", the value is rebuilt; with "b" and "b",
        // the second element of the pair is returned.
        if (!Intrinsics.areEqual((String) cached.getFirst(), UserKt.getTag(user))) {
            final class RefreshedAggregationEntitySelector extends Lambda<Observable<? extends Entity>>
                    implements Function1<EntityUserList_Aggregation, Observable<? extends Entity>> {
                RefreshedAggregationEntitySelector() {
                    super(1);
                }

                @Override
                public Observable<? extends Entity> invoke(EntityUserList_Aggregation it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.entity(user);
                }
            }
            result = FlowOpsKt.associateBy($this$getEntitiesAggregationMap.entities(user), new RefreshedAggregationEntitySelector());
            String tag = UserKt.getTag(user);
            $this$getEntitiesAggregationMap.attach(key, new Pair<>(tag, result));
        } else {
            result = cached.getSecond();
        }
        return (Observable<Map<Entity, EntityUserList_Aggregation>>) result;
    }

    /**
     * Exposes only the key set of the aggregation map. It reuses the cached map observable through
     * mapTo instead of building a separate one.
     */
    public static final Observable<Set<Entity>> getEntities(UserList $this$getEntities, User user) {
        Intrinsics.checkNotNullParameter($this$getEntities, "$this$getEntities");
        return (Observable) UserAggregationKt.getEntitiesAggregationMap($this$getEntities, user).mapTo(KeySetSelector.INSTANCE);
    }
    /**
     * Identity key for the aggregation-map entry in each list's attached objects; as a plain
     * Object it equals only itself.
     */
    public static final Object entitiesAggregationKey = new Object();

    /**
     * Same tag-checked caching as getEntitiesAggregationMap, under its own key. The cached value
     * here is the list's aggregations sorted by the index each one reports for the user.
     */
    public static final Observable<List<EntityUserList_Aggregation>> getSortedEntitiesAggregation(UserList $this$getSortedEntitiesAggregation, final User user) {
        Intrinsics.checkNotNullParameter($this$getSortedEntitiesAggregation, "$this$getSortedEntitiesAggregation");
        Object key = sortedEntitiesKey;
        Pair cached;
        synchronized ($this$getSortedEntitiesAggregation.getAttachedObjects()) {
            Map<Object, Object> attachedObjects = $this$getSortedEntitiesAggregation.getAttachedObjects();
            Object value = attachedObjects.get(key);
            if (value == null) {
                String tag = UserKt.getTag(user);
                final class AggregationIndexSelector extends Lambda<Observable<? extends Long>>
                        implements Function1<EntityUserList_Aggregation, Observable<? extends Long>> {
                    AggregationIndexSelector() {
                        super(1);
                    }

                    @Override
                    public Observable<? extends Long> invoke(EntityUserList_Aggregation it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return it.index(user);
                    }
                }
                // sortedBy orders the aggregations from entities(user) by the Long index
                // observable that AggregationIndexSelector yields for each one.
                Observable observable = FlowOpsKt.sortedBy($this$getSortedEntitiesAggregation.entities(user), new AggregationIndexSelector());
                Pair created = new Pair<>(tag, observable);
                attachedObjects.put(key, created);
                value = created;
            }
            cached = (Pair) value;
        }
        Object result;
        // On a tag mismatch the sorted observable is rebuilt and stored through attach, exactly as
        // in getEntitiesAggregationMap.
        if (!Intrinsics.areEqual((String) cached.getFirst(), UserKt.getTag(user))) {
            final class RefreshedAggregationIndexSelector extends Lambda<Observable<? extends Long>>
                    implements Function1<EntityUserList_Aggregation, Observable<? extends Long>> {
                RefreshedAggregationIndexSelector() {
                    super(1);
                }

                @Override
                public Observable<? extends Long> invoke(EntityUserList_Aggregation it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.index(user);
                }
            }
            result = FlowOpsKt.sortedBy($this$getSortedEntitiesAggregation.entities(user), new RefreshedAggregationIndexSelector());
            String tag = UserKt.getTag(user);
            $this$getSortedEntitiesAggregation.attach(key, new Pair<>(tag, result));
        } else {
            result = cached.getSecond();
        }
        return (Observable<List<EntityUserList_Aggregation>>) result;
    }
    /**
     * A distinct object from entitiesAggregationKey, so the sorted list and the aggregation map
     * are stored under separate entries.
     */
    public static final Object sortedEntitiesKey = new Object();

    /**
     * Finds one entity's aggregation by mapping over the cached aggregation map with mapSafe, so
     * it shares that cache and its tag check.
     */
    public static final Observable<EntityUserList_Aggregation> getAggregationForEntity(UserList $this$aggregationForEntity, User user, final Entity entity) {
        Intrinsics.checkNotNullParameter($this$aggregationForEntity, "$this$aggregationForEntity");
        Intrinsics.checkNotNullParameter(entity, "entity");
        final class EntityAggregationLookup extends Lambda<EntityUserList_Aggregation>
                implements Function2<WorkContext, Map<Entity, ? extends EntityUserList_Aggregation>, EntityUserList_Aggregation> {
            EntityAggregationLookup() {
                super(2);
            }

            @Override
            public EntityUserList_Aggregation invoke(WorkContext $receiver, Map<Entity, ? extends EntityUserList_Aggregation> entities) {
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(entities, "entities");
                // A plain Map.get: an entity that is not a key yields null rather than an
                // exception.
                return (EntityUserList_Aggregation) entities.get(entity);
            }
        }
        return UserAggregationKt.getEntitiesAggregationMap($this$aggregationForEntity, user).mapSafe(new EntityAggregationLookup());
    }

    /**
     * Returns an observable index of the given service within this aggregation for the user, with
     * -1 standing for no index. There are two cache levels: a tag-checked ArrayMap attached under
     * indexKey, and inside it one observable per EveryfadService, created on first request.
     */
    public static final Observable<Long> getIndex(ListUser_Aggregation $this$getIndex, final User user, EveryfadService everyfadService) {
        Intrinsics.checkNotNullParameter($this$getIndex, "$this$getIndex");
        Intrinsics.checkNotNullParameter(everyfadService, "everyfadService");
        Object key = indexKey;
        Pair cached;
        synchronized ($this$getIndex.getAttachedObjects()) {
            Map<Object, Object> attachedObjects = $this$getIndex.getAttachedObjects();
            Object value = attachedObjects.get(key);
            if (value == null) {
                String tag = UserKt.getTag(user);
                // Starts with capacity one and grows as further services are requested.
                ArrayMap newLookup = new ArrayMap<>(1);
                Pair created = new Pair<>(tag, newLookup);
                attachedObjects.put(key, created);
                value = created;
            }
            cached = (Pair) value;
        }
        Object lookupValue;
        // A tag change attaches a fresh empty ArrayMap, which drops every cached per-service
        // index, so each service is computed again for the new tag.
        if (!Intrinsics.areEqual((String) cached.getFirst(), UserKt.getTag(user))) {
            lookupValue = new ArrayMap<>(1);
            String tag = UserKt.getTag(user);
            $this$getIndex.attach(key, new Pair<>(tag, lookupValue));
        } else {
            lookupValue = cached.getSecond();
        }
        ArrayMap lookup = (ArrayMap) lookupValue;
        Observable index;
        // The per-service map is locked separately from the attached objects, so the check and the
        // put for one service happen together.
        synchronized (lookup) {
            index = (Observable) lookup.getOrDefault(everyfadService, null);
            if (index == null) {
                final class ServiceIndexSelector extends Lambda<Observable<? extends Long>>
                        implements Function2<WorkContext, EveryfadServiceListUser_Aggregation, Observable<? extends Long>> {
                    ServiceIndexSelector() {
                        super(2);
                    }

                    @Override
                    public Observable<? extends Long> invoke(WorkContext $receiver, EveryfadServiceListUser_Aggregation it) {
                        Intrinsics.checkNotNullParameter($receiver, "$receiver");
                        // When no service aggregation matches, null is passed to orDefaultFlow
                        // instead of calling index; IndexOrMinusOne later turns any null index
                        // into -1.
                        return FlowOpsKt.orDefaultFlow(it != null ? it.index(user) : null);
                    }
                }
                // Starts from getServiceAggregation, so finding the matching service aggregation
                // is cached under serviceAggregationKey before the index is derived from it.
                index = UserAggregationKt.getServiceAggregation($this$getIndex, user, everyfadService).flatMap(new ServiceIndexSelector()).mapTo(IndexOrMinusOne.INSTANCE);
                lookup.put(everyfadService, index);
            }
        }
        return index;
    }
    /**
     * Identity key for the tag-checked ArrayMap of per-service index observables.
     */
    public static final Object indexKey = new Object();

    /**
     * Returns an observable of the aggregation in services(user) whose service equals
     * everyfadService, or null when none matches. It is cached per service in a tag-checked
     * ArrayMap, as in getIndex, but under serviceAggregationKey.
     */
    public static final Observable<EveryfadServiceListUser_Aggregation> getServiceAggregation(ListUser_Aggregation $this$getServiceAggregation, final User user, final EveryfadService everyfadService) {
        Intrinsics.checkNotNullParameter($this$getServiceAggregation, "$this$getServiceAggregation");
        Intrinsics.checkNotNullParameter(everyfadService, "everyfadService");
        Object key = serviceAggregationKey;
        Pair cached;
        synchronized ($this$getServiceAggregation.getAttachedObjects()) {
            Map<Object, Object> attachedObjects = $this$getServiceAggregation.getAttachedObjects();
            Object value = attachedObjects.get(key);
            if (value == null) {
                String tag = UserKt.getTag(user);
                ArrayMap newLookup = new ArrayMap<>(1);
                Pair created = new Pair<>(tag, newLookup);
                attachedObjects.put(key, created);
                value = created;
            }
            cached = (Pair) value;
        }
        Object lookupValue;
        if (!Intrinsics.areEqual((String) cached.getFirst(), UserKt.getTag(user))) {
            lookupValue = new ArrayMap<>(1);
            String tag = UserKt.getTag(user);
            $this$getServiceAggregation.attach(key, new Pair<>(tag, lookupValue));
        } else {
            lookupValue = cached.getSecond();
        }
        ArrayMap lookup = (ArrayMap) lookupValue;
        Observable aggregation;
        synchronized (lookup) {
            aggregation = (Observable) lookup.getOrDefault(everyfadService, null);
            if (aggregation == null) {
                final class ServiceSelector extends Lambda<Observable<? extends EveryfadService>>
                        implements Function1<EveryfadServiceListUser_Aggregation, Observable<? extends EveryfadService>> {
                    ServiceSelector() {
                        super(1);
                    }

                    @Override
                    public Observable<? extends EveryfadService> invoke(EveryfadServiceListUser_Aggregation it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return it.everyfadService(user);
                    }
                }
                final class MatchingServiceFinder extends Lambda<EveryfadServiceListUser_Aggregation>
                        implements Function3<WorkContext, Set<? extends EveryfadServiceListUser_Aggregation>, Function1<? super EveryfadServiceListUser_Aggregation, ? extends EveryfadService>, EveryfadServiceListUser_Aggregation> {
                    MatchingServiceFinder() {
                        super(3);
                    }

                    @Override
                    public EveryfadServiceListUser_Aggregation invoke(WorkContext $receiver, Set<? extends EveryfadServiceListUser_Aggregation> services, Function1<? super EveryfadServiceListUser_Aggregation, ? extends EveryfadService> es) {
                        Intrinsics.checkNotNullParameter($receiver, "$receiver");
                        Intrinsics.checkNotNullParameter(services, "services");
                        Intrinsics.checkNotNullParameter(es, "es");
                        Iterator iterator = services.iterator();
                        do {
                            // Aggregations are scanned in the set's iteration order, and the first
                            // whose service equals everyfadService is returned. An empty set or no
                            // match gives null; searching aggregations for S1 and S2 for S2
                            // returns the second.
                            if (!iterator.hasNext()) return null;
                            Object candidate = iterator.next();
                            EveryfadServiceListUser_Aggregation it = (EveryfadServiceListUser_Aggregation) candidate;
                            // areEqual is null-safe and otherwise calls equals, so a null service
                            // from es never matches a non-null everyfadService.
                            if (!Intrinsics.areEqual((EveryfadService) es.invoke(it), everyfadService)) continue;
                            return it;
                        } while (true);
                    }
                }
                // transformComputed receives services(user), ServiceSelector to resolve each
                // aggregation's service, and MatchingServiceFinder, which reads those services
                // through the es function it is given.
                aggregation = FlowOpsKt.transformComputed($this$getServiceAggregation.services(user), new ServiceSelector(), new MatchingServiceFinder());
                lookup.put(everyfadService, aggregation);
            }
        }
        return aggregation;
    }
    /**
     * A distinct object from indexKey, so the per-service aggregation cache and the per-service
     * index cache are separate ArrayMaps.
     */
    public static final Object serviceAggregationKey = new Object();
}
