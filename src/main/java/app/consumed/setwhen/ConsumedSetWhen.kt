/*
 * Records when a user consumed a ConsumedEntity as a sync event. The companion's create builds the
 * extras from a local datetime and an optional timezone pair, reserves a fake uid for the new
 * temporal and saves the event, while SetWhenFactory rebuilds the same event from a stored row.
 * Before running, adjustData swaps fake uids in the extras for resolved ones. execute then builds
 * one of three temporal kinds (Timestamp when a timestamp is present, DateTime when no timezone is
 * given, ZonedDateTime otherwise), fills it in and stores it as the consumed entity's when value
 * for the event's user.
 */
package app.consumed.setwhen

import app.core.EventDatabase.EventRow
import app.sync.EventBuilder
import app.sync.FakeUidsInfo
import app.sync.LocalEvent
import app.sync.SyncEvent
import app.ui.util.CalendarUnit
import app.entity.Entity
import app.entity.EntityPool
import app.entity.FakeUidRegistry
import app.util.EntityUtils
import app.base2.BaseApplication.MissingApplicationException
import app.util.SetUtils
import com.syvorix.android.femaentities.entities.ConsumedEntity
import com.syvorix.android.femaentities.entities.DateTime
import com.syvorix.android.femaentities.entities.Temporal
import com.syvorix.android.femaentities.entities.TimePrecision
import com.syvorix.android.femaentities.entities.Timestamp
import com.syvorix.android.femaentities.entities.Timezone
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.ZonedDateTime

import java.math.BigDecimal
import java.util.HashMap

import kotlin.math.roundToLong

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

/**
 * Event that sets when a consumed has been consumed.
 *
 * The extras map contains:
 * ```
 * {
 *   "precision": lowercase precision name, //string
 *   "datetime": local datetime, //string
 *   "timestamp": seconds since epoch, //number, optional
 *   "timezone": "$UUID", //uuid of timezone or null
 *   "zoneId": zone id, //string or null
 *   "consumed_entity": "$UUID", //string
 *   "consumed_entity_entity_type_name": entity type name, //string
 * }
 * ```
 */
class ConsumedSetWhen(
	uid: String, user: User, creationTime: Instant, sequence: Int, extras: Map<String, Any?>, fakeUids: FakeUidsInfo, affectedUids: Set<String>
) : LocalEvent<Map<String, Any?>>(uid, user, "consumed/set_when", creationTime, sequence, extras, fakeUids, affectedUids) {
	
	/**
	 * Works on a copy, so the previous extras stay unchanged; only the consumed entity and the
	 * timezone hold uids, so only they go through FakeUidRegistry, while datetime, precision and
	 * zoneId are copied as they are.
	 */
	override fun adjustData(previousExtras: Map<String, Any?>): Map<String, Any?> {
		val extra = HashMap(previousExtras as Map<String, Any?>)
		extra["consumed_entity"] = FakeUidRegistry.resolveFakeUid(extra["consumed_entity"] as String)
		// A null timezone stays null instead of being resolved, which later sends execute to the
		// timestamp or DateTime branch.
		extra["timezone"] = if (extra["timezone"] == null) null else FakeUidRegistry.resolveFakeUid(extra["timezone"] as String)
		return extra
	}
	
	/**
	 * Every value written below shares this one executionTime, so all fields of the new temporal
	 * and the when value carry the same time.
	 */
	override fun execute() {
		val executionTime = System.currentTimeMillis()
		
		val consumedEntity: ConsumedEntity = getConsumedEntity()
		val maybeTimezone: Timezone? = if (data["timezone"] == null) null else Timezone.getInstance(data["timezone"] as String)
		
		// The stored lowercase name is uppercased back to a CalendarUnit name; a name with no
		// matching constant makes this fail before anything is written.
		val precision = CalendarUnit.valueOf((data["precision"] as String).uppercase())
		
		// Events from create carry sequence 2 and reserve their fake uid under the temporal group,
		// so that group name is used for them; any other sequence looks up a group named
		// timestamp.
		val datetimeTemporal = if (sequence == 2) "temporal" else "timestamp"
		
		val temporal: Temporal = if (data["timestamp"] != null) {
			// The timestamp is in seconds, possibly fractional, and becomes whole milliseconds
			// here: 12.3456 gives 12345.6, which rounds to 12346 ms.
			val timestamp = Instant.ofEpochMilli(((data["timestamp"] as Number).toDouble() * 1000).roundToLong())
			Timestamp.getInstance(resolveGroup(datetimeTemporal, null)).apply {
				instant.setValue(timestamp, executionTime, true)
				this.precision.setValue(TimePrecision.toTimePrecision(precision), executionTime, true)
			}
		} else {
			// Without a timezone, the datetime is kept as a floating local time.
			if (maybeTimezone == null) {
				val datetime = LocalDateTime.parse(data["datetime"] as String)
				DateTime.getInstance(resolveGroup(datetimeTemporal, null)).apply {
					this.datetime.setValue(datetime, executionTime, true)
					// The local datetime is read as if it were UTC, which gives an instant that
					// orders floating datetimes the same way wherever they were recorded.
					val localTimestamp = datetime.atOffset(ZoneOffset.UTC).toInstant()
					val timePrecision = TimePrecision.toTimePrecision(precision)
					val timePrecisionSeconds = timePrecision.toTemporalPrecision().seconds
					// The precision length is a BigDecimal of seconds, and toLong keeps only its
					// whole seconds; the fraction is added as nanoseconds below. For a 2.5 second
					// precision, 2 s are added here, then 500,000,000 ns are added and 1 ns is
					// taken away, which gives the last nanosecond of that interval.
					val intSeconds = localTimestamp.plusSeconds(timePrecisionSeconds.toLong())
					utcTimestamp.setValue(localTimestamp, executionTime, true)
					this.precision.setValue(timePrecision, executionTime, true)
					// last nanosecond of the precision interval starting at the UTC timestamp
					timestampForOrdering.setValue(
						intSeconds.plusNanos((timePrecisionSeconds.remainder(BigDecimal.ONE) * BigDecimal.valueOf(1_000_000_000L)).toLong()).minusNanos(1),
						executionTime,
						true
					)
				}
			} else {
				// With a timezone, zoneId must also be set, because the instant comes from
				// ZoneId.of on that string; the Timezone entity itself is only stored on the
				// result.
				val temporalDatetime = LocalDateTime.parse(data["datetime"] as String)
				val zone = ZoneId.of(data["zoneId"] as String)
				// Under threeten rules, a local time inside a daylight-saving gap is shifted
				// later, and one inside an overlap takes the earlier offset.
				val temporalTimestamp = temporalDatetime.atZone(zone).toInstant()
				ZonedDateTime.getInstance(resolveGroup(datetimeTemporal, null)).apply {
					timestamp.setValue(temporalTimestamp, executionTime, true)
					this.precision.setValue(TimePrecision.toTimePrecision(precision), executionTime, true)
					datetime.setValue(temporalDatetime, executionTime, true)
					timezone.setValue(maybeTimezone, executionTime, true)
				}
			}
		}
		
		// The when value is kept per user, so this sets it only for the event's user.
		consumedEntity.`when`(user).setValue(temporal, executionTime, true)
	}
	
	/**
	 * Loads the entity from the current EntityPool by uid and type name; with no current pool it
	 * throws MissingApplicationException.
	 */
	fun getConsumedEntity(): ConsumedEntity {
		val entityPool = EntityPool.current ?: throw MissingApplicationException(EntityPool::class.java)
		return entityPool.loadEntity<ConsumedEntity>(data["consumed_entity"] as String, data["consumed_entity_entity_type_name"] as String) as ConsumedEntity
	}
	
	override fun computeExtra(fakeUids: FakeUidsInfo, groupName: String, extra: Any): Nothing {
		TODO()
	}
	
	companion object {
		@JvmStatic
		fun create(user: User, consumedEntity: ConsumedEntity, precision: CalendarUnit, consumedTime: LocalDateTime, maybeTimezonePair: Pair<Timezone, ZoneId>?): ConsumedSetWhen {
			// Builds, saves and returns a new event; no timestamp key is put in its extras, so
			// execute takes the DateTime or ZonedDateTime path for it.
			val creationDatetime = Instant.now()
			
			// The extras hold uids and strings, so latestUid and the zone id string are stored; a
			// null pair leaves both timezone and zoneId null.
			val timezoneUuid = maybeTimezonePair?.first?.latestUid
			val zoneId = maybeTimezonePair?.second
			val consumedEntityUuid = consumedEntity.latestUid
			val consumedEntityTypeName = consumedEntity.entityTypeName
			
			val eventUuid = EntityUtils.generateUUID()
			val fakeUids = FakeUidsInfo()
			// One fake uid is reserved in group temporal for the temporal that execute creates;
			// resolveGroup finds it there because sequence is 2.
			fakeUids.addGroup("temporal").addFakeUid("temporal", EntityUtils.generateFakeId(), null)
			// affectedUids lists the consumed entity's uid and the reserved fake uid, which are
			// the two entities execute writes.
			val event = ConsumedSetWhen(
				uid = eventUuid,
				user = user,
				creationTime = creationDatetime,
				sequence = 2,
				extras = mapOf(
					"precision" to precision.name.lowercase(),
					"datetime" to consumedTime.toString(),
					"timezone" to timezoneUuid,
					"zoneId" to zoneId?.id,
					"consumed_entity" to consumedEntityUuid,
					"consumed_entity_entity_type_name" to consumedEntityTypeName,
				),
				fakeUids = fakeUids,
				affectedUids = SetUtils.set(consumedEntityUuid, fakeUids.getGroup<Any?>("temporal").getFakeUid(null)),
			)
			// The event is saved before it is returned, so callers receive an event that is
			// already stored.
			event.save()
			return event
		}
		
		/**
		 * The name the movie result handler calls: [create], with the timezone pair as that caller
		 * holds it (an Entity that is a Timezone).
		 */
		@JvmStatic
		fun setWhen(user: User, consumedEntity: ConsumedEntity, precision: CalendarUnit, consumedTime: LocalDateTime, maybeTimezonePair: Pair<Entity, ZoneId>?): ConsumedSetWhen =
			create(user, consumedEntity, precision, consumedTime, maybeTimezonePair?.let { Pair(it.first as Timezone, it.second) })
	}
	
	class SetWhenFactory : EventBuilder<Map<String, Any?>>("consumed/set_when") {
		/**
		 * Rebuilds a stored event, with the row's version as sequence, which decides the temporal
		 * group name in execute; parseExtras must not return null here.
		 */
		override fun createEvent(eventRow: EventRow<out Map<String, Any?>>): SyncEvent<*> =
			ConsumedSetWhen(eventRow.eventUid, eventRow.user, eventRow.createTime, eventRow.version, eventRow.parseExtras()!! as Map<String, Any?>, eventRow.parseFakeUids(), eventRow.editedEntities)
	}
}
