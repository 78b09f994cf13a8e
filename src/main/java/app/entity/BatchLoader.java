/*
 * Loads attribute columns from the database for entities in the background. enqueue collects
 * entities under a lock and schedules this runnable on the executor when the queue goes from empty
 * to non-empty. run swaps out the queue and groups the entities, keyed by latest uid, under every
 * type in their parent chain that has supported attributes. It then hands each group in chunks to
 * ChunkLoader, which queries the type's table and calls loadRow, and so loadAttributes, per row.
 * Afterwards every taken entity is marked loaded, and if this run owns ActiveAttributeStack, the
 * ValueNodes gathered on it are notified.
 */
package app.entity;

import app.util.ViewUtils;
import android.database.Cursor;

import app.data.async.Signal;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class BatchLoader implements Runnable {
    /**
     * Guards pendingEntities; enqueue and the swap at the start of run both hold it.
     */
    public final Object lock;
    public List<Entity> pendingEntities;

    public final ThreadPoolExecutor executor;
    public final EntityDatabaseHelper entityDatabase;

    @Override
    public void run() {
        List<Entity> pendingEntities;
        // Swapping in a fresh list lets enqueue keep adding while this batch loads; an entity
        // enqueued after the swap finds the new list empty and schedules another run.
        synchronized (lock) {
            pendingEntities = this.pendingEntities;
            this.pendingEntities = new ArrayList<>();
        }

        if (!pendingEntities.isEmpty()) {
            HashMap<EntityTypeMetadata, Map<String, Entity>> entityMap = new HashMap<>();
            for (Entity entity : pendingEntities) {
                // Walks from the entity's own type up through every parent, so an entity whose
                // chain has two types with supported attributes lands in both groups and is
                // queried once per type.
                for (EntityTypeMetadata et = entity.getEntityTypeMetadata(); et != null; et = et.getParent()) {
                    if (!et.getSupportedAttributes().isEmpty()) {
                        Map<String, Entity> entities = entityMap.get(et);
                        if (entities == null) {
                            entities = new HashMap<>();
                            entityMap.put(et, entities);
                        }
                        // Two pending entities with the same uid leave only the later one in this
                        // group, though both are still marked loaded below.
                        entities.put(entity.getLatestUid(), entity);
                    }
                }
            }

            // only the outermost loader owns the stack and notifies the collected nodes
            boolean ownsStack = ActiveAttributeStack.STACK.get() == null;
            if (ownsStack) {
                ActiveAttributeStack.STACK.set(new ArrayList<>());
            }

            try {
                for (Map.Entry<EntityTypeMetadata, Map<String, Entity>> entry : entityMap.entrySet()) {
                    EntityTypeMetadata et = entry.getKey();
                    Map<String, Entity> entities = entry.getValue();
                    // Splits each group into lists of at most 999 entries, each becoming one
                    // ChunkLoader query; for example 2500 uids give queries with 999, 999 and 502
                    // bind arguments.
                    kotlin.collections.CollectionsKt.chunked(entities.entrySet(), 999, new ChunkLoader(this, et, entities));
                }

                // Reached only if every query returned without throwing; an exception skips
                // setLoaded but still runs the finally block.
                for (Entity entity : pendingEntities) {
                    entity.setLoaded();
                }
            } finally {
                if (ownsStack) {
                    List<ValueNode> callbacks = (List) ActiveAttributeStack.STACK.get();
                    if (callbacks == null) {
                        throw new NullPointerException();
                    }

                    // The stack is cleared before notifying, so a load started from a listener
                    // sees no stack and owns a new one instead of appending to the list being
                    // iterated.
                    ActiveAttributeStack.STACK.set(null);
                    for (ValueNode vn : callbacks) {
                        vn.notifyListeners();
                    }
                }
            }
        }
    }

    /**
     * Reads one row: the tag column, with NULL treated as an empty tag, and the uid column, which
     * must be non-null; the uid must be a key of entityMap and both column names must be in
     * columnMap, otherwise getValue throws NoSuchElementException.
     */
    public static final void loadRow(BatchLoader loader, EntityTypeMetadata et, Cursor cursor, Map<String, Entity> entityMap, Map<String, Integer> columnMap) {
        int tagIndex = ((Number) kotlin.collections.MapsKt.getValue(columnMap, et.getTagColumn().name)).intValue();
        String tag;
        if (cursor.isNull(tagIndex)) {
            tag = null;
        } else {
            tag = cursor.getString(tagIndex);
        }
        if (tag == null) {
            tag = "";
        }

        String uid = cursor.getString(((Number) kotlin.collections.MapsKt.getValue(columnMap, et.getUidColumn().name)).intValue());
        if (uid == null) {
            throw new NullPointerException();
        }
        loadAttributes(et, tag, cursor, (Entity) kotlin.collections.MapsKt.getValue(entityMap, uid), columnMap);
    }

    /**
     * Skips an attribute whose getDependentAttribute() column is NULL. The value column is read
     * only when the type is loaded by default, or when an attribute in memory already holds a value
     * other than NullValueSource. Otherwise only the timestamp is set, and for types not loaded by default
     * only on an attribute that already exists.
     */
    public static final void loadAttributes(EntityTypeMetadata et, String tag, Cursor cursor, Entity entity, Map<String, Integer> columnMap) {
        for (AttributeTypeMetadata<?> type : et.getSupportedAttributes()) {
            // attributes without the flag are only read from rows with an empty tag
            if (!type.indexed && !Intrinsics.areEqual(tag, "")) {
                continue;
            }

            int lastModifiedIndex = ((Number) kotlin.collections.MapsKt.getValue(columnMap, type.getDependentAttribute().name)).intValue();
            if (cursor.isNull(lastModifiedIndex)) {
                continue;
            }

            long lastModified = cursor.getLong(lastModifiedIndex);
            boolean readValue = true;
            // Types without a value column only get their timestamp; for a value type not loaded
            // by default whose attribute holds NullValueSource, a row with lastModified 500 skips
            // the value and ends in setLastModified(500) on that existing attribute.
            if (type.getDbType().hasValueColumn()) {
                if (!type.getLoadedByDefault()) {
                    AttributeSet2 holder = entity.optAttributeHolder$library_release(type);
                    Attribute<?> attribute;
                    Signal<?> value;
                    if (holder != null && (attribute = holder.getAttribute(tag)) != null) {
                        value = attribute.getValue2();
                    } else {
                        value = null;
                    }
                    if (value == null || value instanceof NullValueSource) {
                        readValue = false;
                    }
                }
            } else {
                readValue = false;
            }

            if (readValue) {
                Object rawValue = ViewUtils.cursorValue(cursor, ((Number) kotlin.collections.MapsKt.getValue(columnMap, type.getBaseAttribute().name)).intValue());
                // Value path: the raw column value and lastModified go to the attribute for this
                // tag through the non-opt holder accessor, which the timestamp path uses only for
                // types loaded by default.
                entity.getAttributeHolder$library_release(type).getAttribute(tag).setRawValue(rawValue, lastModified);
                continue;
            }

            Attribute<?> attribute;
            if (type.getLoadedByDefault()) {
                attribute = entity.getAttributeHolder$library_release(type).getAttribute(tag);
            } else {
                // For other types, a missing holder or a missing attribute for this tag leaves
                // nothing in memory to update, so the row's timestamp is dropped.
                AttributeSet2 holder = entity.optAttributeHolder$library_release(type);
                if (holder == null) {
                    continue;
                }
                attribute = holder.getAttribute(tag);
                if (attribute == null) {
                    continue;
                }
            }
            attribute.setLastModified(lastModified);
        }
    }

    /**
     * Starts with an empty queue, so the first enqueue schedules a run.
     */
    public BatchLoader(ThreadPoolExecutor threadPoolExecutor, EntityDatabaseHelper entityDatabase) {
        this.executor = threadPoolExecutor;
        this.entityDatabase = entityDatabase;
        this.lock = new Object();
        this.pendingEntities = new ArrayList<>();
    }

    public final void enqueue(Entity entity) {
        // Only entities with type metadata can be grouped by type in run.
        if (!entity.hasEntityTypeMetadata()) {
            throw new IllegalStateException("Check failed.");
        }

        synchronized (lock) {
            // Schedules only on the empty to non-empty step; later entities ride along with the
            // already scheduled run, which takes the whole list when it starts.
            boolean shouldSchedule = pendingEntities.isEmpty();
            pendingEntities.add(entity);

            if (shouldSchedule) {
                this.executor.execute(this);
            }
        }
    }
}
