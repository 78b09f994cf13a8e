/*
 * Collects attributes that need loading from the local database and loads them on a thread pool in
 * small groups. Callers pass an attribute and an update version to enqueue, which submits a run
 * whenever the queue goes from empty to non-empty. Each run takes up to five items and reschedules
 * itself for the rest. It groups them by tag and attribute type and hands each group to
 * applyBatch. applyBatch either reads directly stored values and update times from the owner's
 * table, or, for set references, queries the referencing table and builds each owner's set of
 * referencing entities. Listener notifications raised meanwhile are held on the thread's
 * ActiveAttributeStack and sent only after every group of the run is applied.
 */
package app.entity

import android.database.Cursor
import androidx.collection.ArraySet
import app.db.schema.DbColumn
import app.entity.representation.DBDataRepresentation
import app.base2.BaseApplication.NotInitializedException
import app.db.schema.ColumnIndexer
import app.entity.keymapper.EntityFilter
import app.entity.representation.ReferenceDataRepresentation
import app.entity.Attribute as EntityAttribute
import app.util.ViewUtils
import java.util.HashMap
import java.util.concurrent.ThreadPoolExecutor

/**
 * The queue is only touched under lock; a run is submitted by enqueue when the queue was empty and
 * by run itself when it leaves items behind.
 */
internal class EntityAttributeBatcher constructor(private val executor: ThreadPoolExecutor, private val entityDatabase: EntityDatabaseHelper) : Runnable {

  private val lock = Object()
  /**
   * Pairs of attribute and update version. When fully taken, the list is replaced instead of
   * cleared, because run keeps using the old list outside the lock.
   */
  private var pending = mutableListOf<Pair<EntityAttribute<*>, Long>>()

  fun enqueue(attr: EntityAttribute<*>, updateVersion: Long) {
    synchronized(lock) {
      // Checking emptiness before adding means only the first item after a drain submits a run;
      // later items wait for the run already queued, which reads pending under the same lock.
      val wasEmpty = pending.isEmpty()
      pending.add(Pair(attr, updateVersion))
      if (wasEmpty) executor.execute(this)
    }
  }

  override fun run() {
    val toDo: List<Pair<EntityAttribute<*>, Long>>
    val executeMore: Boolean
    // at most five attributes are taken per run; the rest is handled by a rescheduled run
    synchronized(lock) {
      if (pending.size < 5) {
        toDo = pending
        pending = mutableListOf()
        executeMore = false
      } else {
        // Takes the five most recently enqueued items and removes them through the view. Example:
        // eight pending gives items 4 to 8 here and leaves three for the next run; exactly five
        // empties the queue yet still schedules a run, which then takes whatever has been enqueued
        // since.
        val sublist = pending.subList(pending.size - 5, pending.size)
        // Copied before clearing, because the view would empty along with pending.
        toDo = sublist.toMutableList()
        sublist.clear()
        executeMore = true
      }
    }
    // Submitted before this batch is processed, so with more than one pool thread the follow-up
    // may run alongside this one.
    if (executeMore) executor.execute(this)

    if (toDo.isNotEmpty()) {
      // A null stack means no batch is active on this thread. Only the call that installs the list
      // flushes it; a call that finds a list already installed leaves flushing to the one that
      // installed it.
      val isOuterCall: Boolean = ActiveAttributeStack.STACK.get() == null
      if (isOuterCall) ActiveAttributeStack.STACK.set(mutableListOf())
      try {
        val batches = mutableMapOf<Pair<String, AttributeTypeMetadata<*>>, MutableList<Pair<EntityAttribute<*>, Long>>>()
        toDo.forEach {
          // Attributes that are not TaggedAttribute get a fixed default tag and are grouped under
          // it.
          val tag = ((it.first as? TaggedAttribute<*>)?.tag ?: "")
          val metadata: AttributeTypeMetadata<*> = it.first.attributeType
          val key = Pair(tag, metadata)
          batches.getOrPut(key) { mutableListOf() }.add(it)
        }
        batches.forEach {
          val tag = it.key.first
          val entityAttrs = HashMap<Entity, Long>()
          // Keyed by the owning entity, so if one entity appears twice in a group, only the
          // version from the later pair survives.
          it.value.forEach { entityAttrs[it.first.definition] = it.second }
          applyBatch(tag, entityAttrs, it.key.second)
        }
      }
      finally {
        // Runs even when loading throws, so the thread-local is reset and collected listeners are
        // still notified; the stack is cleared before notifying.
        if (isOuterCall) {
          val delayedListeners = ActiveAttributeStack.STACK.get()!!
          ActiveAttributeStack.STACK.set(null)
          delayedListeners.forEach { it.notifyListeners() }
        }
      }
    }
  }

  fun applyBatch(tag: String, values: MutableMap<Entity, Long>, baseAttributeType: AttributeTypeMetadata<*>) {
    // Returning early also means an empty group of an unsupported type does not throw.
    if (values.isEmpty()) return

    if (baseAttributeType.representation.hasValueColumn) {
      // Each chunk binds the tag plus at most 998 uids, 999 parameters per query; rebindAttrs maps
      // each bound uid back to its entity and is cleared per chunk.
      val rebindAttrs = HashMap<String, Entity>(Math.min(values.keys.size, 998))
      values.keys.chunked(998) { sublist ->
        rebindAttrs.clear()
        val sql = buildString {
          append("SELECT ")
          baseAttributeType.entityType.uidColumn.appendTo(this)
          if (baseAttributeType.representation.hasValueColumn) {
            append(",");baseAttributeType.valueColumn.appendTo(this)
          }
          append(",");baseAttributeType.updateColumn.appendTo(this)
          append(" FROM ");baseAttributeType.entityType.table.appendTo(this)
          append(" WHERE ");baseAttributeType.entityType.tagColumn.appendTo(this);append(" = ? AND ")
          baseAttributeType.updateColumn.appendTo(this);append(" IS NOT NULL AND ")
          baseAttributeType.entityType.uidColumn.appendTo(this);append(" IN(")
          // Example: three uids append "?," twice and then "?)", giving IN(?,?,?); chunks are
          // never empty, so there is always at least one placeholder.
          for (i in 0 until sublist.size - 1) {
            append("?,")
          }
          append("?)")
        }
        // Argument 0 fills the tag placeholder, and argument i the latestUid of entity i-1,
        // matching the placeholder order of the SQL.
        entityDatabase.readableDatabase.rawQuery(sql, Array(sublist.size + 1) { i ->
          when (i) {
            0 -> tag
            else -> {
              val entity = sublist[i - 1]
              val key = entity.latestUid
              rebindAttrs[key] = entity
              key
            }
          }
        }).use { cursor ->
          val uidColumn: Int = cursor.getColumnIndexOrThrow(baseAttributeType.entityType.uidColumn.name)
          val remoteUpdateColumn: Int = cursor.getColumnIndexOrThrow(baseAttributeType.updateColumn.name)
          val baseSideValueColumn: Int = if (baseAttributeType.representation.hasValueColumn) cursor.getColumnIndexOrThrow(baseAttributeType.valueColumn.name) else -1
          // In this branch the version passed in values is not used; each row supplies the stored
          // update time, which must be positive or check throws IllegalStateException.
          while (cursor.moveToNext()) {
            // Removing each matched uid leaves in rebindAttrs exactly the entities the query found
            // no row for; a returned uid that was not bound fails the non-null assertion.
            val entity: Entity = rebindAttrs.remove(cursor.getString(uidColumn))!!
            val value: Any? = if (baseSideValueColumn >= 0) cursor.readValue(baseSideValueColumn) else null
            val baseSideUpdateValue = cursor.getLong(remoteUpdateColumn)
            check(baseSideUpdateValue > 0)
            entity.getAttribute(baseAttributeType).getAttribute(tag).setRawValue(value, baseSideUpdateValue)
          }
          // entities without a stored row
          rebindAttrs.values.forEach {
            it.getAttribute(baseAttributeType).getAttribute(tag).clearValue()
          }
        }
      }
      return
    }
    else if (baseAttributeType is SetReferenceAttribute<*>) {
      // For set references the owner's value is not stored on its own row; it is the set of
      // target-table rows whose reference column holds the owner's uid.
      val rep: ReferenceDataRepresentation<*> = baseAttributeType.dbRepresentation
      val targetEntity: EntityTypeMetadata = baseAttributeType.targetEntity
      val targetEntityType: AttributeTypeMetadata<*> = rep.targetAttributeTypeMetadata
      val filterableEntityTypes: EntityTypeMetadata = targetEntityType.entityType
      val typeManager = targetEntityType.typeManager
      // With child entity types the stored reference carries the type name after '|', so bound
      // values and values read back must use that form.
      val isPolymorphic: Boolean = (typeManager is EntityFilter<*> && typeManager.hasChildEntityTypes())

      // entities with an unknown update version take it from the stored row; those without a row leave the batch
      if (values.any { it.value <= 0 }) {
        val rebindAttrs = HashMap<String, Entity>(Math.min(values.keys.size, 998))
        // filterValues copies the map, so values can be changed inside the loop; the value column
        // is read but unused here, since only the update time matters.
        values.filterValues { it <= 0 }.keys.toList().chunked(998) { sublist ->
          rebindAttrs.clear()
          val sql = buildString {
            append("SELECT ")
            baseAttributeType.entityType.uidColumn.appendTo(this); if (baseAttributeType.representation.hasValueColumn) {append(",");baseAttributeType.valueColumn.appendTo(this)}
            append(",");baseAttributeType.updateColumn.appendTo(this)
            append(" FROM ");baseAttributeType.entityType.table.appendTo(this)
            append(" WHERE ");baseAttributeType.entityType.tagColumn.appendTo(this);append(" = ? AND ")
            baseAttributeType.updateColumn.appendTo(this);append(" IS NOT NULL AND ")
            baseAttributeType.entityType.uidColumn.appendTo(this);append(" IN(")
            for (i in 0 until sublist.size - 1) {
              append("?,")
            }
            append("?)")
          }
          entityDatabase.readableDatabase.rawQuery(sql, Array(sublist.size + 1) { i ->
            when (i) {
              0 -> tag
              else -> {
                val entity = sublist[i - 1]
                val key = entity.latestUid
                rebindAttrs[key] = entity
                key
              }
            }
          }).use { cursor ->
            val uidColumn: Int = cursor.getColumnIndexOrThrow(baseAttributeType.entityType.uidColumn.name)
            val remoteUpdateColumn: Int = cursor.getColumnIndexOrThrow(baseAttributeType.updateColumn.name)
            val baseSideValueColumn: Int = if (baseAttributeType.representation.hasValueColumn) cursor.getColumnIndexOrThrow(baseAttributeType.valueColumn.name) else -1
            while (cursor.moveToNext()) {
              val entity: Entity = rebindAttrs.remove(cursor.getString(uidColumn))!!
              if (baseSideValueColumn >= 0) cursor.readValue(baseSideValueColumn)
              val baseSideUpdateValue = cursor.getLong(remoteUpdateColumn)
              check(baseSideUpdateValue > 0)
              // Example: an owner queued with version 0 whose row has update time 42 is loaded
              // below with version 42.
              values[entity] = baseSideUpdateValue
            }
            rebindAttrs.values.forEach {
              it.getAttribute(baseAttributeType).getAttribute(tag).clearValue()
              values.remove(it)
            }
          }
        }
      }

      // __Entity is joined in only when the target table's type has children, to give each row its
      // concrete entityType; restricting to a target type other than the table's own requires that
      // join, as check enforces.
      val usePrecheckedRelations: Boolean = filterableEntityTypes.children.isNotEmpty()
      val sql = buildString {
        append("SELECT * ");append("FROM ");filterableEntityTypes.table.appendTo(this)
        if (usePrecheckedRelations) {
          append(" INNER JOIN __Entity ON __Entity.uid = ");filterableEntityTypes.uidColumn.appendTo(this)
        }
        append(" WHERE ");filterableEntityTypes.tagColumn.appendTo(this);append(" = ? AND ")
        if (targetEntity != filterableEntityTypes) {
          check(usePrecheckedRelations)
          append("__Entity.entityType IN (");targetEntity.allEntityTypeSubTree.joinTo(this, ",") { "?" }
          append(") AND ")
        }
        targetEntityType.valueColumn.appendTo(this);append(" IN (")
      }
      // The tag comes first, then one name per type in the target's subtree, matching the
      // placeholders that precede the IN list.
      val queryArgs: Array<String> = if (targetEntity != filterableEntityTypes) {
        Array(targetEntity.allEntityTypeSubTree.size + 1) { i ->
          if (i == 0) tag else targetEntity.allEntityTypeSubTree[i - 1].name
        }
      } else {
        arrayOf(tag)
      }
      val allEntities = HashMap<Entity, MutableSet<Entity>>()
      // Keeps each query within 999 parameters. Example: a tag plus three subtree names leaves 995
      // uids per chunk; chunked needs this size to stay positive.
      val blockSize = 999 - queryArgs.size
      values.keys.chunked(blockSize) { sublist ->
        val chunkSql = buildString {
          append(sql)
          sublist.joinTo(this, ",") { "?" }
          append(")")
        }
        val boundUids = HashMap<String, Entity>(sublist.size)
        // generic targets are stored as the uid followed by '|' and the entity type name
        val boundValues = Array(sublist.size) { i ->
          val entity = sublist[i]
          val key = entity.latestUid
          boundUids[key] = entity
          when {
            isPolymorphic -> key + "|" + entity.entityTypeName
            else -> key
          }
        }

        // Concatenation binds the fixed arguments first, then fills the IN list in sublist order.
        entityDatabase.readableDatabase.rawQuery(chunkSql, queryArgs + boundValues).use {
          val columns = ColumnIndexer.INSTANCE.columnIndexMap(it)
          val indexUid: Int = columns.getValue(targetEntityType.valueColumn.name).toInt()
          val indexEntityUid: Int = columns.getValue(filterableEntityTypes.uidColumn.name).toInt()
          val entityTypeColumn: Int = if (usePrecheckedRelations) columns.getValue("entityType").toInt() else -1
          val manager = EntityPool.current ?: throw NotInitializedException(EntityPool::class.java)
          while (it.moveToNext()) {
            val entityUid = it.getString(indexUid)
            val keyValue: String = when {
              // Strips the '|' suffix to recover the owner's uid, which boundUids maps back to the
              // owner; getValue throws if a row names a uid not bound in this chunk.
              isPolymorphic -> entityUid.takeWhile { it != '|' }
              else -> entityUid
            }
            val value = boundUids.getValue(keyValue)
            val uid: String = it.getString(indexEntityUid)
            // With the join, the row's entityType column gives the concrete child type for the
            // key; otherwise the table's own type is used.
            val et: Entity.EntityKey = when {
              usePrecheckedRelations -> {
                val typeOfChild = it.getString(entityTypeColumn)
                val registry = EntityPool.current ?: throw NotInitializedException(EntityPool::class.java)
                Entity.EntityKey(listOf(uid), registry.database.entitiesInfo.entityTypesByName[typeOfChild], typeOfChild)
              }
              else -> Entity.EntityKey(listOf(uid), filterableEntityTypes, filterableEntityTypes.name)
            }

            // Each referencing row becomes a pooled entity, marked saved locally, filled from the
            // same row's columns and marked loaded for this table and tag, so loading the
            // references also loads their data.
            val referenced: Entity = manager.getOrCreateEntity(et)
            referenced.savedLocally = true
            BatchLoader.loadAttributes(filterableEntityTypes, tag, it, referenced, columns)
            referenced.setLoadedForTable(filterableEntityTypes, tag)
            // The set ignores a repeated entity, so one owner never lists the same referencing
            // entity twice.
            val entityRefs: MutableSet<Entity> = allEntities.getOrPut(value) { ArraySet(0) }
            entityRefs.add(referenced)
          }
        }
      }

      (values.keys zip values.values).forEach {
        val entity = it.first
        val updateVersion = it.second
        check(updateVersion > 0)
        // Owners still in values with no matching rows get an empty set; every version here must
        // be positive, either passed in or taken from the stored row above.
        val referenceSet: Set<Entity> = allEntities[entity] ?: setOf()

        @Suppress("UNCHECKED_CAST")
        val attr: EntityAttribute<Set<Entity>> = entity.getAttribute(baseAttributeType).getAttribute(tag) as EntityAttribute<Set<Entity>>
        attr.setValue3(referenceSet, updateVersion, false)
      }
    }
    else {
      // Types that neither have a value column nor are set references are rejected, with the
      // representation's class in the message.
      throw UnsupportedOperationException(baseAttributeType.representation.javaClass.toString() + " not supported")
    }
  }
}

/**
 * Each extension below only forwards to a member of the metadata, representation or cursor.
 */
private val AttributeTypeMetadata<*>.representation: DBDataRepresentation get() = dbType

/**
 * Decides which branch of applyBatch handles an attribute type.
 */
private val DBDataRepresentation.hasValueColumn: Boolean get() = isDirectlyStored()

/** The column holding the attribute's value. */
private val AttributeTypeMetadata<*>.valueColumn: DbColumn get() = baseAttribute

/** The column holding the time the attribute was last updated. */
private val AttributeTypeMetadata<*>.updateColumn: DbColumn get() = dependentAttribute

/**
 * Reads the value at the given index through ViewUtils.cursorValue; the first branch passes the
 * result to setRawValue.
 */
private fun Cursor.readValue(column: Int): Any? = ViewUtils.cursorValue(this, column)
