/*
 * Builds and maintains the SQLite schema for entities from the type metadata in an
 * EntityTypeRegistry, and performs the row-level deletes and uid rewrites on it. A base __Entity
 * table holds one row per entity uid with its type name and lastUsed time. Each entity type gets
 * its own table keyed by (uid, tag); root types point at __Entity, and subtypes point at their
 * parent type's table. An entity's data is therefore spread along its type chain, so every delete
 * walks from the concrete type up through its parents and ends at __Entity. deleteByTag and
 * remapFakeUids open their own transaction under Lock.lock, while dropEntities and removeEntity
 * run on whatever database the caller passes in.
 */
package app.entity

import android.annotation.SuppressLint
import android.content.Context
import app.base2.BaseApplication
import app.db.schema.ConstraintKind
import app.db.schema.DbColumn
import app.db.schema.SqlTable
import app.db.schema.SqlFragment
import app.db.types.CollectionType
import app.db.types.NullableType
import app.entity.EntityTypeMetadata.BASE_ENTITY_ENTITY_TYPE_COLUMN
import app.entity.EntityTypeMetadata.BASE_ENTITY_LAST_USED_COLUMN
import app.entity.EntityTypeMetadata.BASE_ENTITY_TABLE
import app.entity.EntityTypeMetadata.BASE_ENTITY_UID_COLUMN
import app.entity.keymapper.EntityFilter
import app.entity.representation.BaseDBDataRepresentation
import app.entity.representation.ReferenceDataRepresentation
import app.entity.representation.TextDBDataRepresentation
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Creates and maintains the SQLite tables that store entities.
 */
internal open class EntityDatabaseHelper
/**
 * entitiesInfo drives every table and column the helper creates; thingsToDrop maps a schema
 * version to the schema objects to drop when an upgrade passes that version.
 */
@SuppressLint("UseSparseArrays")
constructor (context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int, val entitiesInfo: EntityTypeRegistry, internal val thingsToDrop: Map<Int, Set<SqlFragment>>) :
	SQLiteOpenHelper(context, name, factory, version) {
	// SQLiteOpenHelper calls this on every open, before onCreate or onUpgrade, so the setting
	// holds for all statements issued through this helper; the !! throws if the framework passes
	// null.
	override fun onConfigure(database: SQLiteDatabase?) {
		// foreign key clauses are declared in the schema but not enforced
		database!!.setForeignKeyConstraintsEnabled(false)
	}

	override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
		createTables(sqLiteDatabase)
	}

	override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
		// A set, so a fragment listed under several versions is dropped only once.
		val toDrop = HashSet<SqlFragment>()
		// Collects every version after oldVersion up to and including newVersion; for old 3 and
		// new 5 the fragments of versions 4 and 5 are dropped, and versions absent from the map
		// are skipped.
		for (v in (oldVersion + 1)..newVersion) {
			if (this.thingsToDrop.containsKey(v)) {
				val ttd = this.thingsToDrop[v]!!
				toDrop.addAll(ttd)
			}
		}
		for (s in toDrop) {
			sqLiteDatabase.execSQL(s.dropClause(true))
		}
		// Recreation relies on CREATE ... IF NOT EXISTS, so tables that were not dropped keep
		// their rows and dropped ones come back empty with the current layout.
		this.createTables(sqLiteDatabase)
	}

	/** The cleanup task's query of the entities to drop (selectOldestEntities). */
	fun buildDropCandidatesQuery(keepCount: Int): Pair<String, Array<Any?>> = selectOldestEntities(keepCount)

	// LIMIT is the row count minus keepCount, floored at zero: with 120 rows and keepCount 100 the
	// 20 least recently used are listed, and with 80 rows none are. The count covers all of
	// __Entity, while only uids of length 48 are listed. Each row is a (uid, entityType) pair, the
	// shape dropEntities takes.
	internal open fun selectOldestEntities(keepCount: Int): Pair<String, Array<Any?>> =
			Pair("""
			SELECT uid, entityType 
			FROM __Entity WHERE length(uid)=48
			ORDER BY lastUsed ASC 
			LIMIT (SELECT MAX(0, COUNT(*)-?) FROM __Entity)
		""", arrayOf<Any?>(keepCount))

	// DDL is idempotent, so this runs on both create and upgrade; ALTER and index statements are
	// queued and run only after every type table exists.
	internal fun createTables(database: SQLiteDatabase) {
		val additionalStatements = ArrayList<String>()
		val additionalIndexes = ArrayList<String>()

		// first create the base entity table
		database.execSQL(StringBuilder("CREATE TABLE IF NOT EXISTS ").append(BASE_ENTITY_TABLE.sqlName()).append("(")
				.append(BASE_ENTITY_UID_COLUMN.toSql(false)).append(" TEXT NOT NULL PRIMARY KEY, ")
				.append(BASE_ENTITY_ENTITY_TYPE_COLUMN.toSql(false)).append(" TEXT NOT NULL, ")
				.append(BASE_ENTITY_LAST_USED_COLUMN.toSql(false)).append(" INT NOT NULL")
				.append(", lastAttrSaveTime INT")
				.append(")").toString())

		for (entityTypeMeta in entitiesInfo.flatten()) {
			val tableNameString = entityTypeMeta.table.columnName
			// Each type table starts with its uid column and a tag column, then one or two columns
			// per supported attribute, and ends with a composite primary key on (uid, tag).
			var table: StringBuilder = StringBuilder("CREATE TABLE IF NOT EXISTS ").apply {
				entityTypeMeta.table.appendTo(this@apply)
				append("(")
			}.append(entityTypeMeta.uidColumn.toSql(false)).append(" TEXT NOT NULL")

			// Only root types reference __Entity; a subtype instead gets the composite foreign key
			// built further down, which points at its parent's (uid, tag).
			if (entityTypeMeta.parent == null) {
				table.append(" REFERENCES ").apply {
					BASE_ENTITY_TABLE.appendTo(this@apply)
					append(" ").append("(").apply {
						BASE_ENTITY_UID_COLUMN.appendSql(this@apply, false)
					}.append(")").append(" ON UPDATE CASCADE ON DELETE RESTRICT")
				}
			}

			table.append(", ").append(entityTypeMeta.tagColumn.toSql(false)).append(" TEXT NOT NULL")

			val supportedAttributes = entityTypeMeta.supportedAttributes
			for (attr in supportedAttributes) {
				val dbType = attr.dbType
				if (dbType is BaseDBDataRepresentation) {
					// Text-represented columns are never written into the CREATE statement; they
					// always arrive through a queued ALTER, which also covers tables that already
					// existed.
					if (attr.dbType is TextDBDataRepresentation) {
						val columnNameString = attr.baseAttribute.columnName
						// names are embedded in SQL, so backticks are rejected
						require(!tableNameString.contains("`")) { "tableName cannot contain '`' (Alt+096)!" }
						tableNameString.lowercase(Locale.ROOT)
						require(!columnNameString.contains("`")) { "columnName cannot contain '`' (Alt+096)!" }
						if (database.rawQuery(StringBuilder("PRAGMA table_info('$tableNameString')").toString(), null)
								.use { cursor ->
									var exists = false
									while (cursor.moveToNext()) {
										val nColIndex = cursor.getColumnIndexOrThrow("name")
										if (cursor.getString(nColIndex).equals(columnNameString, ignoreCase = true)) {
											exists = true
											break
										}
									}
									val result = exists
									result
								}.not()) {

							additionalStatements.add(StringBuilder("ALTER TABLE ").append(entityTypeMeta.table.sqlName()).append(" ADD ")
									.append(attr.baseAttribute.toSql(false)).append(" ").append(dbType.type.sqlName).append(" DEFAULT NULL").toString())
						}
					} else {
						table.append(", ").append(attr.baseAttribute.toSql(false)).append(" ").append(dbType.type.sqlName)
								.append(" DEFAULT NULL")
					}

					// An index named by indexName is added whenever the representation has a
					// constraint kind. UNIQUE yields CREATE UNIQUE INDEX, and any other kind a
					// plain index.
					if (dbType.attributeKind != null) {
						additionalIndexes.add(StringBuilder("CREATE ").append(if (dbType.attributeKind == ConstraintKind.UNIQUE) "UNIQUE" else "").append(" INDEX IF NOT EXISTS `")
								.append(indexName(tableNameString, attr.baseAttribute.columnName)).append("` ON `").append(tableNameString).append("` (`")
								.append(attr.baseAttribute.columnName).append("`)").toString())
					}
				}

				// Every supported attribute gets a dependent INTEGER column, whether or not its
				// representation is a BaseDBDataRepresentation.
				table.append(", ").append(attr.dependentAttribute.toSql(false)).append(" INTEGER")

			}
			// A composite key, so the same uid can hold one row per tag.
			table.append(", ").append("PRIMARY KEY (").append(entityTypeMeta.uidColumn.toSql(false)).append(", ").append(entityTypeMeta.tagColumn.toSql(false)).append(")")

			if (entityTypeMeta.parent != null) {
				table.append(", ").append("FOREIGN KEY (").apply {
					append(entityTypeMeta.uidColumn.toSql(false))
					append(", ")
					append(entityTypeMeta.tagColumn.toSql(false))
				}.append(") REFERENCES ").apply {
					append(entityTypeMeta.parent.table.sqlName())
					append("(").apply {
						append(entityTypeMeta.parent.uidColumn.toSql(false))
						append(", ")
						append(entityTypeMeta.parent.tagColumn.toSql(false))
					}.append(") ON UPDATE CASCADE ON DELETE RESTRICT")
				}
			}

			table.append(")")
			// IF NOT EXISTS leaves an existing table's layout unchanged, so columns it lacks are
			// added by the loop below. The lastUsed index that follows is issued once per type,
			// and every repeat is a no-op.
			database.execSQL(table.toString())
			// create index for base entity last used timestamp
			database.execSQL(StringBuilder().append("CREATE INDEX IF NOT EXISTS `")
					.append(indexName(BASE_ENTITY_TABLE.columnName, BASE_ENTITY_LAST_USED_COLUMN.columnName)).append("` ON ")
					.append(BASE_ENTITY_TABLE.sqlName()).append("(")
					.append(BASE_ENTITY_LAST_USED_COLUMN.toSql(false)).append(")").toString())

			// add columns that are missing from an existing table
			for (attr in supportedAttributes) {
				val dBDataRepresentation = attr.dbType
				if (dBDataRepresentation is BaseDBDataRepresentation) {
					val columnInfo = attr.baseAttribute.columnName
					// Non-text columns of an older table get an immediate ALTER without a DEFAULT
					// clause. In a table just created they already exist, so the check finds them.
					if (dBDataRepresentation !is TextDBDataRepresentation) {
						require(!tableNameString.contains("`")) { "tableName cannot contain '`' (Alt+096)!" }
						tableNameString.lowercase(Locale.ROOT)
						require(!columnInfo.contains("`")) { "columnName cannot contain '`' (Alt+096)!" }
						if (database.rawQuery(StringBuilder("PRAGMA table_info('$tableNameString')").toString(), null)
								.use { cursor ->
									var exists = false
									while (cursor.moveToNext()) {
										val nColIndex = cursor.getColumnIndexOrThrow("name")
										if (cursor.getString(nColIndex).equals(columnInfo, ignoreCase = true)) {
											exists = true
											break
										}
									}
									val result = exists
									result
								}.not()) {
							database.execSQL(StringBuilder("ALTER TABLE ").append(entityTypeMeta.table.sqlName()).append(" ADD ")
									.append(attr.baseAttribute.toSql(false)).append(" ").append(dBDataRepresentation.type.sqlName).toString())
						}
					}

				}
				if (!this.columnExists(database, attr.dependentAttribute)) {
					database.execSQL(StringBuilder("ALTER TABLE ").append(entityTypeMeta.table.sqlName()).append(" ADD ")
							.append(attr.dependentAttribute.toSql(false)).append(" INTEGER").toString())
				}

				// For reference attributes, the index goes on the referenced attribute's column in
				// the target's table rather than on this table.
				if (dBDataRepresentation is ReferenceDataRepresentation<*>)
					additionalIndexes.add(StringBuilder().append("CREATE INDEX IF NOT EXISTS `").apply {
						val targetCol = dBDataRepresentation.targetAttributeTypeMetadata
						val indexName = indexName(targetCol.baseAttribute.table.columnName, targetCol.baseAttribute.columnName)
						append(indexName).append("` ON ")
						append(targetCol.baseAttribute.table.sqlName())
						append("(")
						append(targetCol.baseAttribute.toSql(false))
						append(")")
					}.toString())
			}
		}

		// Queued ALTERs run before the indexes, so every text column exists before an index is
		// created on it.
		for (stmt in additionalStatements) {
			database.execSQL(stmt)
		}

		for (stmt in additionalIndexes) {
			database.execSQL(stmt)
		}
	}

	// Each pair is (uid, entity type name). The registry is taken from EntityPool.current instead
	// of this helper's entitiesInfo, and the method throws if there is no pool. An unknown type
	// name skips the type walk, so only the __Entity row is deleted.
	@JvmName("dropEntities")
	internal fun dropEntities(db: SQLiteDatabase, entitiesToDrop: List<Pair<String, String>>) {
		// Keyed by SQL text, so each distinct UPDATE or DELETE is compiled once and reused for
		// every entity in the batch.
		val statementCache = HashMap<String, SQLiteStatement>()
		try {
			val entityPool = EntityPool.current ?: throw BaseApplication.MissingApplicationException(EntityPool::class.java)
			val entityTypeRegistry = entityPool.database.entitiesInfo
			for ((entityUid, entityTypeName) in entitiesToDrop) {
				val bindings = arrayOf<Any?>(entityUid)
				// clear references to the entity, then delete its rows up the type hierarchy

				var entityTypeMeta: EntityTypeMetadata? = entityTypeRegistry.entityTypesByName[entityTypeName]

				while (entityTypeMeta != null) {
					for (attr in entityTypeMeta.supportedAttributes) {
						val typeManager = attr.typeManager
						// Nullable wrappers are unwrapped so the EntityFilter check tests the
						// underlying type manager.
						val actualTypeManager = if (typeManager is NullableType<*>) typeManager.delegate else typeManager
						for (attrRef in attr.dependentAttributes) {
							// For each attribute that other attributes depend on, those
							// dependents' columns are set to NULL on the rows whose uid is the
							// value stored in this entity's attribute.
							var attributeName = attr.baseAttribute.toSql(false)
							val sb = StringBuilder("UPDATE  ").apply {
								append(attrRef.entityType.table.sqlName())
								append(" SET ")
								append(attrRef.dependentAttribute.toSql(false))
								append(" = NULL WHERE ")
								append(attrRef.entityType.uidColumn.sqlName())
								append(" IN ( SELECT ")
								if (actualTypeManager is EntityFilter<*> && actualTypeManager.hasChildEntityTypes()) {
									// When the filter has child types the stored value is
									// "uid|type", and this keeps the part before the bar: for
									// "abc|Car" instr gives 4, so substr(…, 1, 3) is "abc".
									attributeName = "substr(${attributeName}, 1, instr(${attributeName}, '|') - 1)"
								}

								append(attributeName)
							}.append("  FROM ").append(attr.baseAttribute.table.sqlName()).append("  WHERE ").append(attr.entityType.uidColumn.sqlName()).append(" = ?)").toString()
							this.executeCached(db, statementCache, sb, bindings)
						}
					}

					// Runs at each level of the type chain, concrete type first, so rows in
					// subtype tables go before the parent rows they point at.
					this.executeCached(db, statementCache, "DELETE FROM ${entityTypeMeta.table.sqlName()} WHERE ${entityTypeMeta.uidColumn.toSql(false)} = ?", bindings)
					entityTypeMeta = entityTypeMeta.parent
				}

				this.executeCached(db, statementCache, "DELETE FROM __Entity WHERE uid = ?", bindings)
			}
		} finally {
			// Every compiled statement is closed, even when a delete throws partway through the
			// batch.
			for (stmt in statementCache.values) {
				stmt.close()
			}
		}
	}

	// The caller owns the cache and closes its statements. bindObjectToProgram picks the bind call
	// from each value's runtime class at 1-based positions, and clearBindings leaves the cached
	// statement clean for its next use.
	internal fun executeCached(db: SQLiteDatabase, statementCache:
	HashMap<String, SQLiteStatement>, query: String, bindings: Array<Any?>) {
		val statement = statementCache[query] ?: run {
			val stmt = db.compileStatement(query)!!
			statementCache[query] = stmt
			stmt
		}

		bindings.indices.forEach { android.database.DatabaseUtils.bindObjectToProgram(statement, it + 1, bindings[it]) }
		statement.executeUpdateDelete()
		statement.clearBindings()
	}

	// Applies each referencing attribute's on-delete action across all types, strips the uid from
	// encoded collections, and then deletes the entity's rows up its type chain. fakeBrief is the
	// "uid|type" form used where a column can hold several entity types.
	internal fun removeEntity(db: SQLiteDatabase, uid: String, entityTypeName: String, lastUsed: Long) {
		var entityType = entitiesInfo.entityTypesByName[entityTypeName]
		val fakeBrief = "$uid|$entityTypeName"
		val uidArray = arrayOf<Any?>(uid)

		val lastUsedUidArray = arrayOf<Any?>(lastUsed, uid)
		for (otherType in entitiesInfo.entityTypes) {
			for (attr in otherType.supportedAttributes) {
				val typeManager = attr.typeManager
				val actualTypeManager = if (typeManager is NullableType<*>) typeManager.delegate else typeManager
				if (attr is ReferenceAttributeMetadata<*> && actualTypeManager is EntityFilter<*>) {
					// Only reference attributes whose filter accepts the removed entity's type are
					// touched.
					if (actualTypeManager.matchesEntityType(entityType)) {
						val primaryKeyBaseColumn = attr.baseAttribute.toSql(false)
						val primaryKeyDependentColumn = attr.dependentAttribute.toSql(false)
						when (attr.referenceOnDeleteAction) {
							ForeignKeyAction.SET_NULL -> {
								val table = attr.baseAttribute.table
								val stmt = StringBuilder("UPDATE ").append(table).append(" SET ")
										.append(primaryKeyBaseColumn).append(" = NULL, ")
										.append(primaryKeyDependentColumn).append(" = NULL WHERE ")
										.append(primaryKeyBaseColumn).append(" = ?").toString()
								db.execSQL(stmt, uidArray)
							}
							// Bindings go in order, so lastUsed becomes the dependent column's
							// value and uid fills the WHERE.
							ForeignKeyAction.RESET_TO_DEFAULT -> {
								val stmt = StringBuilder("UPDATE ").append(attr.baseAttribute.table).append(" SET ")
										.append(primaryKeyBaseColumn).append(" = NULL, ")
										.append(primaryKeyDependentColumn).append(" = ? WHERE ")
										.append(primaryKeyBaseColumn).append(" = ?").toString()
								db.execSQL(stmt, lastUsedUidArray)
							}
							// DROP first removes the __Entity rows of the referencing entities,
							// then their rows in the referencing table.
							ForeignKeyAction.DROP -> {
								db.execSQL(StringBuilder("DELETE FROM __Entity WHERE uid IN (SELECT uid FROM ").append(attr.baseAttribute.table)
										.append(" WHERE ").append(primaryKeyBaseColumn).append(" = ?)").toString(), uidArray)
								db.execSQL(StringBuilder("DELETE FROM ").append(attr.baseAttribute.table).append(" WHERE ")
										.append(primaryKeyBaseColumn).append(" = ?").toString(), uidArray)
							}
						}
					}
				} else if (attr.dbType.isDirectlyStored() && actualTypeManager is CollectionType<*, *>) {
					val primaryKeyColumn = attr.baseAttribute.toSql(false)
					actualTypeManager.itemsTypeManager.let { itemType ->
						if (itemType is EntityFilter<*>) {
							if (itemType.matchesEntityType(entityType)) {
								val jType = actualTypeManager.dbEncodeMode
								when (jType) {
									// The three replaces remove ,"X" then "X", then "X". Removing
									// b from ["a","b","c"] gives ["a","c"], removing a gives
									// ["b","c"], and ["a"] becomes [].
									CollectionType.EncodeMode.JSON -> {
										if (itemType.hasChildEntityTypes()) {
											db.execSQL(StringBuilder("UPDATE ").append(attr.baseAttribute.table.sqlName()).append(" SET ").append(primaryKeyColumn)
													.append(" = ").append("replace(replace(replace(").append(primaryKeyColumn)
													.append(", ',\"' || ?1 || '\"', ''), '\"' || ?2 || '\",', ''), '\"' || ?3 || '\"', '')")
													.toString(), arrayOf<Any?>(fakeBrief, fakeBrief, fakeBrief))
										} else {
											db.execSQL(StringBuilder("UPDATE ").append(attr.baseAttribute.table.sqlName()).append(" SET ").append(primaryKeyColumn)
													.append(" = ").append("replace(replace(replace(").append(primaryKeyColumn)
													.append(", ',\"' || ?1 || '\"', ''), '\"' || ?2 || '\",', ''), '\"' || ?3 || '\"', '')")
													.toString(), arrayOf<Any?>(uid, uid, uid))
										}
									}
									// Same pattern without quotes: removing b from "a,b,c" leaves
									// "a,c", and a lone "b" becomes an empty string.
									CollectionType.EncodeMode.CSV -> {
										if (itemType.hasChildEntityTypes()) {
											db.execSQL(StringBuilder("UPDATE ").append(attr.baseAttribute.table.sqlName()).append(" SET ").append(primaryKeyColumn)
													.append(" = ").append("replace(replace(replace(").append(primaryKeyColumn)
													.append(", ',' || ?1, ''), ?2 || ',', ''), ?3, '')").toString(),
													arrayOf<Any?>(fakeBrief, fakeBrief, fakeBrief))
										} else {
											db.execSQL(StringBuilder("UPDATE ").append(attr.baseAttribute.table.sqlName()).append(" SET ").append(primaryKeyColumn)
													.append(" = ").append("replace(replace(replace(").append(primaryKeyColumn)
													.append(", ',' || ?1, ''), ?2 || ',', ''), ?3, '')").toString(),
													arrayOf<Any?>(uid, uid, uid))
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Deletes the entity's row in each table from its concrete type up to the root, and
		// __Entity last.
		while (entityType != null) {
			db.execSQL(StringBuilder("DELETE FROM ").append(entityType.table.sqlName()).append(" WHERE ")
					.append(entityType.uidColumn.toSql(false)).append(" = ?").toString(), uidArray)
			entityType = entityType.parent
		}
		db.execSQL("DELETE FROM __Entity WHERE uid = ?", uidArray)
	}

	// Matches names case-insensitively, and returns false when the table does not exist because
	// table_info then yields no rows.
	internal fun columnExists(database: SQLiteDatabase, attribute: DbColumn): Boolean {
		val table = attribute.table
		return database.rawQuery(StringBuilder("PRAGMA table_info('${table.columnName}')").toString(), null)
				.use {
					var exists = false
					while (it.moveToNext()) {
						val nColIndex = it.getColumnIndexOrThrow("name")
						if (it.getString(nColIndex).equals(attribute.columnName, ignoreCase = true)) {
							exists = true
							break
						}
					}
					exists
				}
	}

	// Removes every row carrying the tag from each type table, but leaves __Entity rows alone. If
	// any delete throws, the transaction ends without being marked successful and everything rolls
	// back.
	open fun deleteByTag(tag: String) {
		val bindings = arrayOf<Any?>(tag)
		val db = this.writableDatabase
		synchronized(Lock.lock) {
			db.beginTransaction()

			try {
				for (entityTypeMeta in this.entitiesInfo.entityTypes) {
					db.execSQL("DELETE FROM ${entityTypeMeta.table.sqlName()} WHERE ${entityTypeMeta.tagColumn.toSql(false)} = ?", bindings)
				}

				db.setTransactionSuccessful()
			} finally {
				db.endTransaction()
			}
		}
	}

	/** Records the fake uids the server resolved (remapFakeUids). */
	fun insertTempUids(resolvedFakeUids: List<Triple<String, String, EntityTypeMetadata?>>) = remapFakeUids(resolvedFakeUids)

	// Each triple's first uid is the one matched and replaced, and its second is the uid written,
	// as bindAndExecute binds them. The third is the entity type, or null when it is unknown. Uids
	// are rewritten in __Entity, in each type table, and then inside the attribute columns that
	// store references.
	open fun remapFakeUids(resolvedFakeUids: List<Triple<String, String, EntityTypeMetadata?>>) {
		if (resolvedFakeUids.isNotEmpty()) {
			val db = this.writableDatabase

			synchronized(Lock.lock) {
				db.beginTransaction()
				try {
					// rows that could not be updated because the new uid already exists are removed
					bindAndExecute(db, StringBuilder("UPDATE OR IGNORE __Entity SET uid = ?1 WHERE uid = ?2").toString(), resolvedFakeUids)
					// Bound only with the first uid, this deletes rows still under the old uid
					// because UPDATE OR IGNORE skipped them when the new uid already existed.
					bindAndExecute(db, StringBuilder("DELETE FROM __Entity WHERE uid = ?1").toString(), resolvedFakeUids, bindCurrent = false)
					for (entity in entitiesInfo.entityTypes) {
						val colName = entity.uidColumn.toSql(false)
						val table = entity.table.sqlName()

						// Triples with an unknown type apply to every table, and typed ones to
						// each table along their type's chain.
						val relevantTuples = resolvedFakeUids.filter { it.third == null || it.third!!.extends_(entity) }

						bindAndExecute(db, StringBuilder("UPDATE OR IGNORE ").append(table)
								.append(" SET ").append(colName).append(" = ?1 WHERE ")
								.append(colName).append(" = ?2").toString(), relevantTuples)
						bindAndExecute(db, StringBuilder("DELETE FROM ").append(table) .append(" WHERE ").append(colName).append(" = ?1").toString(), relevantTuples, bindCurrent = false)

						for (dependency in entity.supportedAttributes) {
							// Only directly stored attributes are rewritten. A collection of
							// entities gets a text replace inside its encoded value, and a single
							// reference gets an exact update.
							if (dependency.dbType.isDirectlyStored()) {
								run {
									val table = dependency.baseAttribute.table.sqlName()
									val colName = dependency.baseAttribute.toSql(false)
									val typeManager = dependency.typeManager
									val actualTypeManager = if (typeManager is NullableType<*>) typeManager.delegate else typeManager

									// entries with a known type are matched exactly as "uid|type", the others by substring
									val (filter, queryIfPrefixed, queryIfNotPrefixed) = when (actualTypeManager) {
										is CollectionType<*, *> -> {
											itemType@when (val itemType = actualTypeManager.itemsTypeManager) {
												is EntityFilter<*> ->
													Triple(itemType, null,
														when (actualTypeManager.dbEncodeMode) {
															CollectionType.EncodeMode.JSON -> StringBuilder("UPDATE ").append(table).append(" SET ").append(colName).append(" = replace(")
																.append(colName).append(", '\"' || ?2 || '\"', '\"' || ?1 || '\"')").toString()
															CollectionType.EncodeMode.CSV -> StringBuilder("UPDATE ").append(table).append(" SET ").append(colName).append(" = replace(").append(colName).append(", ?2, ?1)").toString()
														}
												)
												else ->
													Triple(null, null, null)
											}
										}
										is EntityFilter ->
											when {
												// Columns that can hold several types store
												// "uid|type". Known-type triples use the exact query
												// with the type name appended, and unknown-type
												// triples fall back to a substring replace.
												actualTypeManager.hasChildEntityTypes() ->
													Triple(actualTypeManager,
															StringBuilder("UPDATE ").append(table).append(" SET ").append(colName).append(" = ?1 WHERE ").append(colName).append(" = ?2").toString(),
															StringBuilder("UPDATE ").append(table).append(" SET ").append(colName).append(" = replace(").append(colName).append(", ?2, ?1)").toString())
												else ->
													Triple(actualTypeManager, null,
															StringBuilder("UPDATE ").append(table).append(" SET ").append(colName).append(" = ?1 WHERE ").append(colName).append(" = ?2").toString())
											}
										else ->
											Triple(null, null, null)
									}

									val f = filter

									if (queryIfNotPrefixed != null && f != null) {
										// Keeps only the triples whose type the attribute's filter
										// accepts, which may include a null type.
										val arr2 = resolvedFakeUids.filter { f.matchesEntityType(it.third) }

										if (queryIfPrefixed != null) {
											val queryIfPrefixedBindings = arr2.filter { it.third != null }
											bindAndExecute(db, queryIfPrefixed, queryIfPrefixedBindings, appendTypeName = true)

											val queryIfNotPrefixedBindings = arr2.filter { it.third == null }
											bindAndExecute(db, queryIfNotPrefixed, queryIfNotPrefixedBindings)

										} else {
											// Used for collections and for single-type references,
											// without any type suffix.
											bindAndExecute(db, queryIfNotPrefixed, arr2)
										}
									}
								}
							}
						}
					}

					db.setTransactionSuccessful()
				} finally {
					db.endTransaction()
				}
			}
		}
	}

	// One compiled statement is reused for every triple and closed by use; an empty list compiles
	// nothing. Positions count up from 1 over the enabled parts only. For ("f1", "u9", type Car)
	// with appendTypeName, position 1 gets "u9|Car" and position 2 gets "f1|Car". appendTypeName
	// with a null type throws IllegalStateException from check.
	private fun bindAndExecute(db: SQLiteDatabase, query: String, replacements: List<Triple<String, String, EntityTypeMetadata?>>, bindCurrent: Boolean = true, bindReplacement: Boolean = true, appendTypeName: Boolean = false) {
		if (replacements.isNotEmpty()) {
			db.compileStatement(query).use { statement ->
				replacements.forEach {
					val replaceWithUid = it.first
					var currentUid = it.second
					val type = it.third

					var bindFilter = 0
					if (bindCurrent) {
						if (appendTypeName) {
							check(type != null)
							currentUid = currentUid + "|" + type.name
						}

						bindFilter++
						statement.bindString(bindFilter, currentUid)
					}

					if (bindReplacement) {
						if (appendTypeName) {
							check(type != null)
							bindFilter++
							statement.bindString(bindFilter, replaceWithUid + "|" + type.name)
						} else {
							bindFilter++
							statement.bindString(bindFilter, replaceWithUid)
						}
					}

					statement.executeUpdateDelete()
				}
			}
		}
	}

	companion object {
		/**
		 * Joins the table name and column names, so "Person" with "a" and "b" gives "Person--a-b".
		 */
		fun indexName(tableName: String, vararg columnNames: String): String =
				tableName + "--" + columnNames.joinToString("-")
	}
}

/** The quoted name of the table, as it is written in SQL. */
private fun SqlTable.sqlName(): String = render()

/** The quoted name of the column, without its table. */
private fun DbColumn.sqlName(): String = toSql(false)

private val SqlTable.columnName: String get() = tableName

private val DbColumn.columnName: String get() = name
