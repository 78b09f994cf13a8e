/*
 * Turns a collection of entities into a list of stats for one user. Entities are bucketed by type
 * metadata. Each bucket becomes a group item carrying its size and labels from the application's
 * adapter cache, and all items go into one grouped stat placed first. Each bucket that holds
 * ConsumedProvider entities then adds a progress stat, whose total is the number of such entities
 * and whose count comes from matching the bucket's consumed flags.
 */
package stats;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.LoadState;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import data.result.transform.CountMatching;
import data.result.transform.FlowKt;
import data.result.transform.NumberToLong;
import app.entity.Entity;
import app.entity.EntityTypeMetadata;
import app.entity.accessor.ConsumedProvider;
import app.ui.consumption3.WrappedObjectTypeInfo;
import app.ui.explore.BaseApplication;
import app.base2.BaseApplication.NotInitializedException;
import app.usage.series.ConsumedMapper;
import app.usage.series.GroupedStat;
import app.usage.series.ProgressStat;
import app.view.binding.FlowOpsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatsCollector extends Lambda<StatList<?>> implements Function2<WorkContext, Collection<? extends Entity>, StatList<?>> {

    //groups the entities by type: one grouped stat with the count of each type, then a progress stat
    //for each type that has entities which can be consumed
    public StatsCollector(User user) {
        super(2);
        this.user = user;
    }
    public final User user;

    @org.jetbrains.annotations.NotNull
    public StatList<?> invoke(@NonNull WorkContext receiver, @NonNull Collection<? extends Entity> e) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(e, "e");
        User user = this.user;
        // HashMap and HashSet make bucket and group order follow hashing rather than input order,
        // and an entity equal to one already in its bucket is counted once.
        Map<EntityTypeMetadata, Set<Entity>> entitiesByMetadata = new HashMap<>();
        for (Entity entity : e) {
            EntityTypeMetadata metadata = entity.getEntityTypeMetadataOrNull();
            // Entities without type metadata are left out of every stat.
            if (metadata != null) {
                Set<Entity> group = entitiesByMetadata.get(metadata);
                if (group == null) {
                    group = new HashSet<>();
                    entitiesByMetadata.put(metadata, group);
                }
                group.add(entity);
            }
        }

        List<Stat> stats = new ArrayList<>();
        List<GroupedStat.GroupItem> groupItems = new ArrayList<>();
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            // This check comes after bucketing, so it throws even for an empty input when the
            // application is not yet initialized.
            throw new NotInitializedException(BaseApplication.class);
        }
        WrappedObjectTypeInfo typeInfo = application.getAdapterCache();
        for (Map.Entry<EntityTypeMetadata, Set<Entity>> entry : entitiesByMetadata.entrySet()) {
            EntityTypeMetadata metadata = entry.getKey();
            // The bucket size is fixed now as a constant observable and feeds both the label and
            // the item count; 3 entities of one type give 3.
            Observable count = FlowKt.attributeOfValue((long) entry.getValue().size());
            Class entityClass;
            // The tag is the type info's progress source for the same class; the assignment inside
            // the argument sets entityClass before getProgressSource reads it.
            groupItems.add(new GroupedStat.GroupItem(typeInfo.getEntitiesLabel(metadata.getEntityClass(), count),
                    typeInfo.infoFor(entityClass = metadata.getEntityClass()).getProgressSource(entityClass), count));
        }
        // Added even with no buckets, in which case its item list is empty.
        stats.add(new GroupedStat(FlowKt.attributeOfValue(groupItems)));

        for (Map.Entry<EntityTypeMetadata, Set<Entity>> entry : entitiesByMetadata.entrySet()) {
            EntityTypeMetadata metadata = entry.getKey();
            Set<Entity> entities = entry.getValue();
            int consumableCount = 0;
            ProgressStat progressStat = null;
            if (!entities.isEmpty()) {
                Iterator<Entity> iterator = entities.iterator();
                while (iterator.hasNext()) {
                    // Counts only ConsumedProvider entities; the check throws when the int count
                    // wraps negative.
                    if (iterator.next() instanceof ConsumedProvider && ++consumableCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // A bucket with no ConsumedProvider entity adds no progress stat.
            if (consumableCount != 0) {
                ConsumedMapper isConsumed = new ConsumedMapper(user);
                // Each entity of the bucket goes through ConsumedMapper, with non-providers giving
                // false, and CountMatching counts the result before it is turned into a long.
                Retryable consumedMatches = FlowKt.mapWith(FlowOpsKt.snapshot(FlowKt.attributeOfValue(entities), isConsumed),
                        FlowStrategies.DEFAULT, new CountMatching(entities));
                Retryable consumedCount = FlowKt.mapWith(consumedMatches, FlowStrategies.DEFAULT, NumberToLong.INSTANCE);
                // The total is the consumable count, not the bucket size: 5 entities of which 3
                // are providers give total 3.
                progressStat = new ProgressStat(metadata, consumedCount, FlowKt.attributeOfValue((long) consumableCount));
            }
            if (progressStat != null) {
                stats.add(progressStat);
            }
        }
        return new StatList<>(stats);
    }
}
