/*
 * Flushes queued attribute writes to SQLite in one batch. The pending map is guarded by lock; run
 * swaps it out, stamps lastAttrSaveTime on the affected entities, and passes each PendingWrite to
 * saveAttribute, which binds it into a statement compiled once per attribute type. For a loaded
 * set-reference attribute it also clears or cascades the references that are no longer in the set,
 * through whereClause with clearReferences or dropReferencedEntities. When the set is too large to
 * bind as parameters, it uses a temporary table instead. All database work runs in one transaction
 * while Lock.lock is held.
 */
package app.entity

import android.util.Log
import app.data.async.Loaded
import app.data.async.Signal
import app.db.schema.DbColumn
import app.db.types.TypeAdapter
import app.base2.BaseApplication.NotInitializedException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.random.Random

internal class AttributeSaver(@JvmField val executor: ScheduledThreadPoolExecutor,
                              private val entityDatabase: EntityDatabaseHelper) : Runnable {

    @JvmField val lock = Any()
    /**
     * Keying by attribute allows at most one pending write per attribute. LinkedHashMap keeps the
     * order in which entries were first added, and that is the order in which they are saved.
     */
    @JvmField var pending = LinkedHashMap<Attribute<*>, PendingWrite<*>>()

    override fun run() {
        // The map is swapped under the lock and the copy is processed outside it. New writes can
        // therefore land in the fresh map while the database work runs, and they are saved by the
        // next run.
        val toSave: Map<Attribute<*>, PendingWrite<*>> = synchronized(lock) {
            val tmp = pending
            pending = LinkedHashMap()
            tmp
        }

        // An empty batch returns before opening the database or starting a transaction.
        if (toSave.isEmpty()) return
        // The set holds each distinct definition whose savedLocally is false, so an entity with
        // several changed attributes is stamped only once.
        val entitiesAffected = toSave.entries.mapNotNullTo(mutableSetOf()) { if (!it.key.definition.savedLocally) it.key.definition else null }

        val before = System.nanoTime()
        val db = entityDatabase.writableDatabase
        synchronized(Lock.lock) {
            db.wrapInTransaction {
                val now = System.currentTimeMillis()
                // Chunks of 333 keep each statement at no more than 334 bound arguments (now plus
                // the uids). For example, 700 entities give chunks of 333, 333 and 34.
                entitiesAffected.chunked(999/3) { chunk ->
                    db.execSQL("UPDATE __Entity SET lastAttrSaveTime = ? WHERE uid IN (" +
                            chunk.joinToString(separator = ",") { "?" } + ")",
                            (listOf<Any>(now) + chunk.map { it.latestUid }).toTypedArray())
                }
                // Statements are cached per attribute type, so each type's updateQuery is compiled
                // once per run.
                val statements = mutableMapOf<AttributeTypeMetadata<*>, SQLiteStatement>()

                try {
                    for ((_, value) in toSave) saveAttribute(db, value, statements)
                } finally {
                    // Statements are closed even when a write throws. The exception then leaves
                    // wrapInTransaction before setTransactionSuccessful, so the whole batch is
                    // discarded.
                    statements.values.forEach { it.close() }
                }

            }
        }
        // The elapsed time includes waiting for Lock.lock, not only the SQL work.
        val elapsedDb = System.nanoTime() - before
        Log.d("EntityAttributeSaver", "Saving attributes on db took ${elapsedDb / 1E6f}ms")
    }


    /**
     * Only a Loaded signal counts as a value; any other signal is saved with a NULL value and a
     * NULL load time.
     */
    data class PendingWrite<T>(val attribute: Attribute<T>, val loadTime: Long, val data: Signal<out T>) {
        val attributeType: AttributeTypeMetadata<T> get() = attribute.attributeType
    }

    private fun saveAttribute(db: SQLiteDatabase, savable: PendingWrite<*>, stmts: MutableMap<AttributeTypeMetadata<*>, SQLiteStatement>) {
        with(savable) {
            val entity = attribute.definition
            val attributeName = attribute.key
            val attrMetadata = attributeType
            // The statement is reused for later writes of the same type; each write rebinds the
            // parameters it uses.
            val stmt: SQLiteStatement = stmts.getOrPut(attrMetadata) {
                db.compileStatement(attrMetadata.updateQuery)
            }
            stmt.bindString(1, entity.latestUid)
            stmt.bindString(2, attributeName)
            // Parameters are 1 = uid, 2 = attribute name, 3 = value only when the type stores a
            // value (NULL for a null value), then the load time at 4 or 3; the block yields the
            // last index used.
            run {
                // For example, a directly stored type binds its value at 3 and the time at 4,
                // while any other type binds the time at 3.
                if (attrMetadata.dbType.isDirectlyStored()) {
                    android.database.DatabaseUtils.bindObjectToProgram(stmt, 3, if (data is Loaded<*> && data.value != null) (attributeType.typeManager as TypeAdapter<Any?>).toDatabase(data.value) else null)
                    3
                } else {
                    2
                }
            }.let {
                // loadTime is written only for Loaded data; otherwise the time parameter is bound
                // to NULL.
                val time = if (data is Loaded<*>) loadTime else null
                if (time != null) stmt.bindLong(it + 1, time)
                else stmt.bindNull(it + 1)
            }
            stmt.executeUpdateDelete()

            val type = attributeType
            // The local copy shadows the property so that the is-checks below smart-cast data.
            val data = data

            //Se il tipo di dato è loaded bisogna salvare la relazione 1-N
            if (data is Loaded<*> && type is SetReferenceAttribute<*>) {
                val relatedEntities = data.value as Set<Entity>
                with(type) {
                    // A null onDeleteAction leaves the referenced rows untouched.
                    when (onDeleteAction) {
                        null -> Unit
                        DeleteAction.SET_NULL -> {
                            val reference = dbRepresentation.targetAttributeTypeMetadata
                            //Se sto salvando troppe entità posso avere problemi di limite di compilatore,
                            //in tal caso scrivo i dati in una tabella temporanea
                            if (relatedEntities.size >= 997) {
                                // whereClause binds two arguments, so an inline list of n uids
                                // needs n + 2 parameters; at 997 uids that reaches 999. From that
                                // size on, the uids are read from a temporary table instead.
                                val tmpTabName = db.createTempTable(relatedEntities)
                                try {
                                    val args = ArrayList<Any>()
                                    val where = whereClause(args, attributeName, entity, reference) {
                                        append(" NOT IN (SELECT uid FROM $tmpTabName)")
                                    }
                                    db.clearReferences(reference, where, args.toTypedArray())
                                } finally {
                                    // The temporary table is dropped in finally, so it does not
                                    // remain on the connection if clearing fails.
                                    db.execSQL("DROP TABLE $tmpTabName")
                                }
                            } else {
                                val args = ArrayList<Any>()
                                val where = whereClause(args, attributeName, entity, reference) {
                                    append(" NOT IN (")
                                    // Each uid is appended to args in the same order as its
                                    // placeholder, after the two arguments that whereClause has
                                    // already added.
                                    relatedEntities.joinTo(this, ",") { args.add(it.latestUid); "?" }
                                    append(")")
                                }
                                db.clearReferences(reference, where, args.toTypedArray())
                            }
                        }
                        DeleteAction.CASCADE -> {
                            val reference = dbRepresentation.targetAttributeTypeMetadata
                            //Se sto salvando troppe entità posso avere problemi di limite di compilatore,
                            //in tal caso scrivo i dati in una tabella temporanea
                            if (relatedEntities.size >= 997) {
                                val tmpTabName = db.createTempTable(relatedEntities)
                                try {
                                    val args = ArrayList<Any>()
                                    val where = whereClause(args, attributeName, entity, reference) {
                                        append(" NOT IN (SELECT uid FROM $tmpTabName)")
                                    }
                                    // Each referenced entity is dropped with the load time of this
                                    // write before its reference rows are deleted.
                                    db.dropReferencedEntities(reference, where, args.toTypedArray(), loadTime)
                                } finally {
                                    db.execSQL("DROP TABLE $tmpTabName")
                                }
                            } else {
                                val args = ArrayList<Any>()
                                val where = whereClause(args, attributeName, entity, reference) {
                                    append(" NOT IN (")
                                    relatedEntities.joinTo(this, ",") { args.add(it.latestUid); "?" }
                                    append(")")
                                }
                                db.dropReferencedEntities(reference, where, args.toTypedArray(), loadTime)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Builds the WHERE clause selecting this attribute's references of [entity] that are not in the given set; binds its arguments into [args]. */
    private inline fun whereClause(args: MutableList<Any>, attributeName: String, entity: Entity,
                                   reference: AttributeTypeMetadata<*>, notIn: StringBuilder.() -> Unit): String = buildString {
        // Arguments are added in the same order as the placeholders: the tag first, then the uid
        // of the referring entity. The caller's notIn block then completes the condition on the
        // uid column.
        val ref = reference.callToReferenceWrapper
        append(" WHERE ")
        args.add(attributeName)
        ref.tagColumn.appendTo(this, true)
        append(" = ? AND ")
        args.add(entity.latestUid)
        reference.entityUidColumn.appendTo(this, true)
        append(" = ? AND ")
        ref.uidColumn.appendTo(this, true)
        notIn()
    }

    /** Sets the reference column to NULL for the rows matched by [where]. */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun SQLiteDatabase.clearReferences(reference: AttributeTypeMetadata<*>, where: String, args: Array<Any>) {
        // The rows stay in the table; only their value column is set to NULL.
        execSQL(buildString {
            append("UPDATE ")
            reference.callToReferenceWrapper.table.appendTo(this)
            append(" SET ")
            reference.valueColumn.appendTo(this, false)
            append(" = NULL").append(where)
        }, args)
    }

    /** Drops the entities referenced by the rows matched by [where], then deletes those rows. */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun SQLiteDatabase.dropReferencedEntities(reference: AttributeTypeMetadata<*>, where: String, args: Array<Any>, loadTime: Long) {
        // The referenced entities are read before the DELETE below, because after it the join
        // would find no rows. rawQuery takes only strings, so the arguments are converted with
        // toString.
        rawQuery(buildString {
            append("SELECT __Entity.uid,__Entity.entityType ")
            append("FROM ")
            reference.callToReferenceWrapper.table.appendTo(this)
            append("INNER JOIN __Entity ON __Entity.uid = ").append(reference.callToReferenceWrapper.uidColumn.qualifiedName).append(where)
        }, args.map { it.toString() }.toTypedArray()).use { cursor ->
            while (cursor.moveToNext()) {
                val uid = cursor.getString(0)
                val entityType = cursor.getString(1)
                // The pool is looked up for each row, so a missing pool fails at the first matched
                // row and no rows are deleted.
                val manager = EntityPool.current ?: throw NotInitializedException(EntityPool::class.java)
                manager.loadEntity<Entity>(uid, entityType).drop(loadTime)
            }
        }
        // The same where clause and arguments delete the reference rows whose entities were just
        // dropped.
        execSQL(buildString {
            append("DELETE FROM ")
            reference.callToReferenceWrapper.table.appendTo(this)
            append(where)
        }, args)
    }

    private fun SQLiteDatabase.createTempTable(relatedEntities: Set<Entity>): String/*returns the temp table name*/ {
        val tmpTabName = buildString {
            append("tmp_")
            // The name is "tmp_" followed by 15 random letters from A to Z, which makes a clash
            // with an existing table unlikely.
            repeat(15) { append((Random.nextInt(26) + 65).toChar()) }
        }
        // ON CONFLICT IGNORE skips duplicate uids, in case two entities in the set share a
        // latestUid.
        execSQL("CREATE TEMPORARY TABLE $tmpTabName (uid TEXT PRIMARY KEY ON CONFLICT IGNORE)")
        // Each row binds one parameter, so chunks of 999 stay within the bound-argument limit used
        // elsewhere in this class.
        relatedEntities.chunked(999) { chunk ->
            execSQL("INSERT INTO $tmpTabName (uid) VALUES " + chunk.joinToString(separator = ",") { "(?)" },
                    chunk.map { it.latestUid }.toTypedArray())
        }
        // The name is qualified with the temp schema so that the subquery and the DROP address the
        // temporary table.
        return "temp.$tmpTabName"
    }
}

/** The tag of the attribute, "" for an untagged one. */
private val Attribute<*>.key: String get() = (this as? TaggedAttribute<*>)?.tag ?: ""

/** The type the reference attribute belongs to, whose table holds the references. */
private val AttributeTypeMetadata<*>.callToReferenceWrapper: EntityTypeMetadata get() = entityType

/** The column of the reference attribute that holds the uid of the referring entity. */
private val AttributeTypeMetadata<*>.entityUidColumn: DbColumn get() = baseAttribute

/**
 * This is the column that clearReferences sets to NULL.
 */
private val AttributeTypeMetadata<*>.valueColumn: DbColumn get() = baseAttribute

private fun DbColumn.appendTo(sb: StringBuilder, qualified: Boolean) = appendSql(sb, qualified)

private val DbColumn.qualifiedName: String get() = toSql(true)

/** Runs block in a transaction, committed only when block returns normally. */
private inline fun <R> SQLiteDatabase.wrapInTransaction(block: () -> R): R {
    beginTransaction()
    try {
        val result = block()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
