/*
 * Stores events in an SQLite database built on EntityDatabase: it creates the Event and
 * EditedEntities tables, migrates older schemas and reads events back as EventRow objects. When
 * fake uids are resolved, remapFakeUids rewrites them to real uids in event text columns and in
 * edited-entity links, all in one transaction under Lock.lock. The migrationNeeded field is true
 * when at least one event whose type is not disabled has a userUid whose length is not 48. It is
 * computed when the object is first initialised and again after deleteByTag and deleteRows.
 * getEvents reads rows through EventRow.fromCursor, which runs one more query per row to collect
 * that event's edited entities.
 */
package app.core

import android.annotation.SuppressLint
import android.database.Cursor
import app.base2.BaseApplication
import app.core2.EntityDatabase
import app.dataflow.Field2
import app.dataflow.MutableField
import app.dataflow.field.MutableState
import app.json.toReadOnlyList
import app.json.toReadOnlyMap
import app.db.schema.ColumnIndexer
import app.entity.EntityTypeMetadata
import app.entity.Lock
import app.json.JsonException
import app.json.ThrowingInputStream
import app.json.JsonParser
import app.json.JsonReader
import app.json.serialize
import app.sync.FakeUidsInfo
import app.sync.SyncApplication
import com.syvorix.android.femaentities.entities.User
import android.database.sqlite.SQLiteDatabase
import java.io.IOException
import app.util.EntityUtils
import org.threeten.bp.Instant

/**
 * The 3 passed to EntityDatabase matches the last step in onUpgradeSchema, which handles every
 * older version below 3.
 */
@SuppressLint("StaticFieldLeak")
object EventDatabase : EntityDatabase(BaseApplication.get(), 3) {

	/** The database itself, under the name Java callers read (EventDatabase.instance). */
	@JvmField
	val instance: EventDatabase = this

	override fun onCreate(db: SQLiteDatabase) {
		// Runs the base class's createTables before adding the event tables, and EditedEntities
		// refers to the base __Entity table by name.
		createTables(db)
		db.execSQL("CREATE TABLE Event(id INTEGER PRIMARY KEY,eventUid TEXT NOT NULL,userUid TEXT NOT NULL,eventTypeId TEXT NOT NULL,createTime INTEGER NOT NULL,version INTEGER NOT NULL,extras TEXT NOT NULL,fakeUids TEXT NOT NULL)")
		// These indexes serve ordering by createTime and filtering by userUid, as in getEvents and
		// deleteByTag.
		db.execSQL("CREATE INDEX EventCreateTimeIndex ON Event(createTime DESC)")
		db.execSQL("CREATE INDEX EventUserUidIndex ON Event(userUid DESC)")
		// Links each event to the entities it edited; the composite key allows each event–entity
		// pair once, and both references cascade on update and delete.
		db.execSQL("CREATE TABLE EditedEntities(eventId INTEGER NOT NULL REFERENCES Event(id) ON UPDATE CASCADE ON DELETE CASCADE,entityUid TEXT NOT NULL REFERENCES __Entity(uid) ON UPDATE CASCADE ON DELETE CASCADE,PRIMARY KEY (eventId, entityUid))")
		// The primary key starts with eventId, so lookups by entityUid alone, as in remapFakeUids
		// and selectOldestEntities, need this separate index.
		db.execSQL("CREATE INDEX EditedEntities_entityUid ON EditedEntities(entityUid)")
	}

	/**
	 * Steps run cumulatively: a version-1 database runs both blocks, a version-2 database runs
	 * only the second.
	 */
	override fun onUpgradeSchema(db: SQLiteDatabase, oldVersion: Int, @Suppress("UNUSED_PARAMETER") newVersion: Int) {
		if(oldVersion < 2){
			db.rawQuery("SELECT id,extras FROM Event WHERE eventTypeId='consumed/video/set_source_type_physical_media' OR eventTypeId='consumed/video/set_source_type_streaming_provider'", emptyArray()).use {
				while(it.moveToNext()){
					val rowId = it.getLong(0)
					// Store in the extras the uid of the consumed video that the referenced source info belongs to
					val extra = it.getString(1)
					val json = JsonParser(JsonReader(ThrowingInputStream.INSTANCE, extra.toByteArray(), true), null).readObject()
					// Streaming info wins over physical info; if extras has neither key, the row
					// is skipped unchanged.
					val cVidSourceUid = json.optString("consumed_video_source_streaming_info") ?: json.optString("consumed_video_source_physical_info") ?: continue
					db.rawQuery("SELECT __ConsumedVideo FROM __ConsumedVideoSourceInfo WHERE uid = ?", arrayOf<String?>(cVidSourceUid)).use { s ->
						if(!s.moveToNext())
							// An event whose source info row is missing keeps its old extras.
							return@use
						// Only the part before the first "|" is kept, so a stored "abc|xyz" yields
						// "abc".
						val cVidUid = s.getString(0)?.split("|")?.first()
						val map = json.toMutableMap()
						map["consumed_video"] = cVidUid
						// The extras are rewritten on the same row id, now with a consumed_video
						// key added.
						db.execSQL("UPDATE Event SET extras = ? WHERE id = ?", arrayOf<Any?>(map.serialize(), rowId))
					}
				}
			}
		}
		if (oldVersion < 3) {
			// Move the options of the consumed movies into ConsumedOptions, ConsumedVideoOptions and ConsumedMovieOptions entities
			db.rawQuery(
					"""
				SELECT cm.uid, cm.__MovieVersion, cv.__ImmersionLevel, cv.__ConsumedVideoSourceInfo, cv.__AudioLocale, cv.__ScreenType, cv.__VideoResolution, cv.__SubtitlesLocale, cv.__ProjectionType, ce.__PlaceType
				FROM __ConsumedMovie cm
				LEFT OUTER JOIN __ConsumedVideo cv ON cm.uid = cv.uid
				LEFT OUTER JOIN __ConsumedEntity ce ON cm.uid = ce.uid
				WHERE LENGTH(cm.uid) < 48""".trimIndent(), emptyArray()).use {
				// Columns are looked up by name, so the SELECT list order can change freely.
				val columns = ColumnIndexer.INSTANCE.columnIndexMap(it)
				while (it.moveToNext()) {
					val uid = it.getString(columns.getValue("uid"))
					// The outer joins give NULL for movies with no video or entity row; each such
					// column is read as null, not as text.
					val movieVersion = columns.getValue("__MovieVersion").let { i -> if (it.isNull(i)) null else it.getString(i) }
					val immersionLevel = columns.getValue("__ImmersionLevel").let { i -> if (it.isNull(i)) null else it.getString(i) }
					val consumedVideoSourceInfo = columns.getValue("__ConsumedVideoSourceInfo").let { i -> if (it.isNull(i)) null else it.getString(i) }
					val audioLocale = columns.getValue("__AudioLocale").let { i -> if (it.isNull(i)) null else it.getString(i) }
					val screenType = columns.getValue("__ScreenType").let { i -> if (it.isNull(i)) null else it.getString(i) }
					val videoResolution = columns.getValue("__VideoResolution").let { i -> if (it.isNull(i)) null else it.getString(i) }
					val subtitlesLocale = columns.getValue("__SubtitlesLocale").let { i -> if (it.isNull(i)) null else it.getString(i) }
					val projectionType = columns.getValue("__ProjectionType").let { i -> if (it.isNull(i)) null else it.getString(i) }
					val placeType = columns.getValue("__PlaceType").let { i -> if (it.isNull(i)) null else it.getString(i) }
					// Builds a chain in which each options entity points at the one before;
					// findOrCreateEntity reuses an identical existing entity, so movies with equal
					// options share the same uids.
					val cOptionsUid = db.findOrCreateEntity("ConsumedOptions", mapOf("PlaceType" to placeType))
					val cVideoOptionsUid = db.findOrCreateEntity("ConsumedVideoOptions", mapOf("ConsumedOptions" to cOptionsUid, "ImmersionLevel" to immersionLevel, "ConsumedVideoSourceInfo" to consumedVideoSourceInfo, "AudioLocale" to audioLocale, "ScreenType" to screenType, "VideoResolution" to videoResolution, "SubtitlesLocale" to subtitlesLocale, "ProjectionType" to projectionType))
					val cMoviewOptionsUid = db.findOrCreateEntity("ConsumedMovieOptions", mapOf("ConsumedVideoOptions" to cVideoOptionsUid, "MovieVersion" to movieVersion))
					// The lastUpdate column is stamped with the current time together with the new
					// reference.
					db.execSQL("UPDATE __ConsumedMovie SET __ConsumedMovieOptions=?, __lastUpdate_ConsumedMovieOptions=? WHERE uid=?", arrayOf<Any?>(cMoviewOptionsUid, System.currentTimeMillis(), uid))
				}
			}
		}
	}

	override fun remapFakeUids(resolvedFakeUids: List<Triple<String, String, EntityTypeMetadata?>>) {
		super.remapFakeUids(resolvedFakeUids)
		// The base class always runs first; with no resolved pairs the event tables are left
		// alone.
		if(resolvedFakeUids.isEmpty())
			return
		val db = writableDatabase
		// Holding the lock and one transaction makes all replacements commit together or, on an
		// exception, none.
		synchronized(Lock.lock) {
			db.beginTransaction()
			try {
				// Replaces the quoted fake uid with the quoted real uid in the raw JSON text of
				// every row; the quotes restrict matches to whole strings, so "f1" matches but the
				// inside of "f12" does not.
				db.compileStatement("UPDATE Event SET extras = replace(extras, '\"' || ? || '\"', '\"' || ? || '\"'), fakeUids = replace(fakeUids, '\"' || ? || '\"', '\"' || ? || '\"')").use { stmt ->
					resolvedFakeUids.forEach {
						val fakeUid = it.first
						val realUid = it.second
						stmt.bindString(1, fakeUid)
						stmt.bindString(2, realUid)
						stmt.bindString(3, fakeUid)
						stmt.bindString(4, realUid)
						stmt.executeUpdateDelete()
					}
				}
				// OR REPLACE handles an event already linked to the real uid: the conflicting row
				// is replaced instead of failing on the primary key.
				db.compileStatement("UPDATE OR REPLACE EditedEntities SET entityUid = ? WHERE entityUid = ?").use { stmt ->
					resolvedFakeUids.forEach {
						val fakeUid = it.first
						stmt.bindString(1, it.second)
						stmt.bindString(2, fakeUid)
						stmt.executeUpdateDelete()
					}
				}
				db.setTransactionSuccessful()
			} finally {
				// Without setTransactionSuccessful having run, endTransaction rolls everything
				// back.
				db.endTransaction()
			}
		}
	}

	@Suppress("MoveLambdaOutsideParentheses")
	fun updateMigrationFlag() {
		// Events of disabled types are left out of the check below.
		val disabledEventTypeIds = SyncApplication.eventBuilders
				.mapNotNull { if(!it.isEnabled) it.eventTypeId else null }
		// One "?" is emitted per disabled id, so two disabled ids give "NOT IN (?, ?)"; LIMIT 1
		// suffices because only whether a row exists matters.
		migrationNeeded.value = query("SELECT userUid FROM Event WHERE length(userUid) != 48 AND " +
					"eventTypeId NOT IN (" +
					disabledEventTypeIds.joinToString(transform = {"?"}) +
					") LIMIT 1",
			*disabledEventTypeIds.toTypedArray()
		).use { it.moveToNext() }
	}

	// Returns the uid of the entity of the given type with the given values, inserting one with a new fake uid if there is none
	fun SQLiteDatabase.findOrCreateEntity(entityType: String, values: Map<String, Any?>): String {
		// A null value becomes "IS NULL" because "= NULL" never matches, and only non-null values
		// are bound, in map order; {PlaceType=null} gives "SELECT uid FROM __ConsumedOptions WHERE
		// __PlaceType IS NULL LIMIT 1" with no arguments.
		val selectQuery = buildString {
			append("SELECT uid FROM __").append(entityType).append(" WHERE ")
			values.entries.joinTo(this, " AND ") { (key, value) -> if (value == null) "__$key IS NULL" else "__$key = ?" }
			append(" LIMIT 1")
		}
		// Arguments go through the private rawQuery below, which binds them as text.
		val existingUid = rawQuery(selectQuery, values.values.filterNotNull().toTypedArray()).use {
			if (it.moveToNext()) it.getString(0) else null
		}
		if (existingUid != null)
			return existingUid
		val fakeUid = EntityUtils.generateFakeId()
		val currentTimeMillis = System.currentTimeMillis()
		// The __Entity row is inserted before the row in the type table that shares its uid.
		execSQL("INSERT INTO __Entity(uid, entityType,lastUsed) VALUES(?,?,?)", arrayOf<Any?>(fakeUid, entityType, currentTimeMillis))
		// For keys A and B this builds "(uid, tag, __A, __lastUpdate_A, __B, __lastUpdate_B)
		// VALUES(?,'',?,?,?,?)", with tag set to an empty string.
		val insertQuery = buildString {
			append("INSERT INTO __")
			append(entityType)
			append("(uid, tag, ")
			values.keys.joinTo(this) { "__$it, __lastUpdate_$it" }
			append(") VALUES(?,''")
			append(",?".repeat(values.size * 2))
			append(")")
		}
		// Each value is followed by its last update time
		val insertArgs = values.values.flatMapTo(mutableListOf<Any?>(fakeUid)) { listOf(it, currentTimeMillis) }
		execSQL(insertQuery, insertArgs.toTypedArray())
		return fakeUid
	}

	/**
	 * Picks entities whose uid length is 48, that no event links to and that were last used over
	 * seven days ago (604,800,000 ms), oldest first; the limit is the count of length-48 entities
	 * minus limit, floored at 0, so 120 entities and limit 100 give at most 20 rows.
	 */
	override fun selectOldestEntities(limit: Int): Pair<String, Array<Any?>> {
		return "\n\t\t\tSELECT __Entity.uid, __Entity.entityType \n\t\t\tFROM __Entity \n\t\t\tLEFT OUTER JOIN EditedEntities ON EditedEntities.entityUid = __Entity.uid \n\t\t\tWHERE length(__Entity.uid)=48 AND EditedEntities.eventId IS NULL AND __Entity.lastUsed < ? \n\t\t\tORDER BY __Entity.lastUsed ASC \n\t\t\tLIMIT (SELECT MAX(0, COUNT(*)-?) FROM __Entity WHERE length(__Entity.uid)=48)\n\t\t" to arrayOf<Any?>(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, limit)
	}

	/**
	 * After the base class deletes its data for the tag, events whose userUid equals the tag are
	 * removed and the flag is recomputed, since those rows may have been the ones that set it.
	 */
	override fun deleteByTag(tag: String) {
		super.deleteByTag(tag)
		writableDatabase.execSQL("DELETE FROM Event WHERE userUid = ?", arrayOf(tag))
		updateMigrationFlag()
	}

	/**
	 * Arguments are turned into strings by the private rawQuery extension.
	 */
	internal fun query(query: String, vararg args: Any?): Cursor = readableDatabase.rawQuery(query, args)

	/**
	 * Links are deleted before their events; a row whose hasId is false makes error() throw
	 * IllegalStateException.
	 */
	internal fun deleteRows(eventRows: Collection<EventRow<*>>) {
		if(eventRows.isEmpty())
			return
		writableDatabase.compileStatement("DELETE FROM EditedEntities WHERE eventId = ?").use { stmt ->
			eventRows.forEach {
				if(!it.hasId)
					error("This eventRow doesn't have an id. Probabily it's not been saved yet!")
				stmt.bindLong(1, it.id)
				stmt.executeUpdateDelete()
			}
		}
		writableDatabase.compileStatement("DELETE FROM Event WHERE id = ?").use { stmt ->
			eventRows.forEach {
				if(!it.hasId)
					error("This eventRow doesn't have an id. Probabily it's not been saved yet!")
				stmt.bindLong(1, it.id)
				stmt.executeUpdateDelete()
			}
		}
		updateMigrationFlag()
	}

	/**
	 * Returns one user's events ordered by createTime, with ties broken by id; count without start
	 * begins at 0, start without count throws, and start=10, count=5 gives "LIMIT 10, 5", i.e.
	 * rows 11 to 15.
	 */
	fun getEvents(start: Int?, count: Int?, user: User): List<EventRow<*>> {
		var query = "SELECT * FROM Event WHERE userUid = ? ORDER BY createTime, id"
		var queryArgs: List<Any> = listOf(user.uid)
		if(start != null || count != null){
			if(count != null) {
				query += " LIMIT ?, ?"
				queryArgs += listOf(start ?: 0, count)
			}else error("Cannot specify start without count")
		}
		readableDatabase.rawQuery(query, queryArgs.toTypedArray()).use { cursor ->
			val list = mutableListOf<EventRow<*>>()
			while (cursor.moveToNext())
				list += EventRow.fromCursor<Any?>(cursor)
			return list
		}
	}

	/**
	 * Starts false; it is declared before the init block, so it already exists when init computes
	 * the real value.
	 */
	@JvmField val migrationNeeded: MutableField<Boolean> = MutableState(false)

	/**
	 * A read-only view of the same field, for callers that must not set it.
	 */
	val migrationNeededField: Field2<Boolean>
		get() = migrationNeeded

	init {
		// Object initialisers run in text order, so this runs after instance and migrationNeeded
		// are set.
		updateMigrationFlag()
	}

	/**
	 * An in-memory copy of one Event row plus the uids of its edited entities; E is the type
	 * parseExtras casts the extras to.
	 */
	class EventRow<E> {
		/**
		 * False for rows not yet saved; deleteRows refuses such rows.
		 */
		internal var hasId: Boolean
			private set
		internal var id: Long
		@JvmField val eventUid: String
		@JvmField val user: User
		internal val eventTypeId: String
		@JvmField val createTime: Instant
		@JvmField val version: Int
		internal val extras: String?
		internal val fakeUids: String
		@JvmField val editedEntities: Set<String>

		/**
		 * Used for rows loaded from the database, so hasId is true.
		 */
		constructor(id: Long, eventUid: String, user: User, eventTypeId: String, createTime: Instant, version: Int, extras: String?, fakeUids: String, editedEntities: Set<String>) : this(true, id, eventUid, user, eventTypeId, createTime, version, extras, fakeUids, editedEntities)

		constructor(hasId: Boolean, id: Long, eventUid: String, user: User, eventTypeId: String, createTime: Instant, version: Int, extras: String?, fakeUids: String, editedEntities: Set<String>) {
			this.hasId = hasId
			this.id = id
			this.eventUid = eventUid
			this.user = user
			this.eventTypeId = eventTypeId
			this.createTime = createTime
			this.version = version
			this.extras = extras
			this.fakeUids = fakeUids
			this.editedEntities = editedEntities
		}

		// The fake uids are stored as a JSON object whose values are arrays of objects
		fun parseFakeUids(): FakeUidsInfo {
			// Reads the outer object by hand: each key must be followed by ':' and an array, after
			// each array element ',' or ']' is accepted, and after each array '}', ',' or ';';
			// {"a":[{…},{…}]} gives a map from a to a list of two objects.
			try {
				val parser = JsonParser(JsonReader(ThrowingInputStream.INSTANCE, fakeUids.toByteArray(), true), null)
				val map = LinkedHashMap<String, Any?>()
				// next() consumes the next non-whitespace byte, back() steps back over it
				val open = parser.reader.next()
				if (open != '{'.code.toByte())
					throw JsonException("Expected \"{\", found \"" + open.toInt().toChar() + "\"")
				// Anything but '}' is stepped back so readString sees the key from its start.
				while (parser.reader.next() != '}'.code.toByte()) {
					parser.reader.back()
					val key = parser.readString()
					val colon = parser.reader.next()
					if (colon != ':'.code.toByte())
						throw JsonException("Expected \":\", found \"" + colon.toInt().toChar() + "\"")
					val list = ArrayList<Any?>()
					val bracket = parser.reader.next()
					if (bracket != '['.code.toByte())
						throw JsonException("Expected \"[\", found \"" + bracket.toInt().toChar() + "\"")
					while (parser.reader.next() != ']'.code.toByte()) {
						parser.reader.back()
						list.add(parser.readObject())
						val separator = parser.reader.next()
						if (separator != ']'.code.toByte() && separator != ','.code.toByte())
							throw JsonException("Expected \"]\" or \",\", found \"" + separator.toInt().toChar() + "\"")
						if (separator == ']'.code.toByte())
							// Stepping back over ']' lets the loop condition read it again and
							// exit.
							parser.reader.back()
					}
					map[key] = list.toReadOnlyList()
					val end = parser.reader.next()
					if (end != '}'.code.toByte() && end != ';'.code.toByte() && end != ','.code.toByte())
						throw JsonException("Expected \"}\", \",\" or \";\", found \"" + end.toInt().toChar() + "\"")
					if (end == '}'.code.toByte())
						// Likewise, stepping back over '}' lets the outer loop condition end the
						// object.
						parser.reader.back()
				}
				return FakeUidsInfo.fromJson(map.toReadOnlyMap())
			} catch (e: IOException) {
				// IO and interrupt failures from the parser are rethrown as unchecked
				// IllegalStateException.
				throw IllegalStateException(e)
			} catch (e: InterruptedException) {
				throw IllegalStateException(e)
			}
		}

		@Suppress("UNCHECKED_CAST")
		fun parseExtras(): E? = extras?.let {
			try {
				JsonParser(JsonReader(ThrowingInputStream.INSTANCE, it.toByteArray(), true), null).readValue()
			} catch (e: IOException) {
				throw IllegalStateException(e)
			} catch (e: InterruptedException) {
				throw IllegalStateException(e)
			}
		} as E?

		companion object {
			// Columns are read by name; the edited entities come from a separate query keyed on
			// this row's id.
			internal fun <E> fromCursor(cursor: Cursor): EventRow<E> {
				val userUid = cursor.getString(cursor.getColumnIndexOrThrow("userUid"))
				val rowId = cursor.getInt(cursor.getColumnIndexOrThrow("id")).toLong()
				val editedEntities = HashSet<String>()
				EventDatabase.query("SELECT entityUid FROM EditedEntities WHERE eventId = ?", rowId).use {
					while(it.moveToNext())
						editedEntities += it.getString(0)
				}
				return EventRow(rowId, cursor.getString(cursor.getColumnIndexOrThrow("eventUid")), User.getInstance(userUid), cursor.getString(cursor.getColumnIndexOrThrow("eventTypeId")), Instant.ofEpochMilli(cursor.getLong(cursor.getColumnIndexOrThrow("createTime"))), cursor.getInt(cursor.getColumnIndexOrThrow("version")), cursor.getString(cursor.getColumnIndexOrThrow("extras")), cursor.getString(cursor.getColumnIndexOrThrow("fakeUids")), editedEntities)
			}
		}
	}
}

/**
 * rawQuery with the arguments bound as their text, as SQLite compares them with the columns'
 * affinity.
 */
private fun SQLiteDatabase.rawQuery(sql: String, args: Array<out Any?>): Cursor =
	rawQuery(sql, Array(args.size) { args[it]?.toString() })
