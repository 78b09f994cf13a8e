/*
 * Models a temporal entity stored as four attributes: an instant, a local date-time, a precision
 * reference and a time zone reference. Ordering and the approximate timestamp come from the
 * instant, while local conversion uses the stored date-time. Both string forms combine the four
 * attribute observables and format the date-time at the stored precision. They append the zone
 * only when the extension helper says it matters.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.EntityType2
import app.ui.util.CalendarUnit
import app.db.types.InstantType
import app.db.types.LocalDateTimeType
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.transform as combineAttributes
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle

import com.syvorix.android.femaentities.entities.entityAttribute as referenceAttribute
import java.util.Locale
import app.data.async.flatMap

class ZonedDateTime(uid: String) : Temporal(uid, Companion) {
	val timestamp
		get() = attr(TIMESTAMP)
	val datetime
		get() = attr(DATETIME)
	val timezone
		get() = attr(TIMEZONE)

	override fun getApproximateTimestamp() = timestamp
	override fun getTimestampForOrdering() = timestamp
	override fun toLocalDateTime() = datetime
	override fun getPrecision() = attr(PRECISION)

	// The zone is shown only when it differs from the device's and changes the displayed local time
	private fun ZoneId?.timezoneNeedsToBeSpecified(precision: CalendarUnit, timestamp: Instant, dateTime: LocalDateTime): Boolean {
		// A null zone, or a precision that does not include DAY, never adds a zone, so date-only
		// values stay unqualified.
		if (this == null || !precision.includes(CalendarUnit.DAY))
			return false
		val defaultTimezone: ZoneId = ZoneId.systemDefault()
		return if (this != defaultTimezone)
			// The instant is converted to the device zone; if that wall-clock time equals the
			// stored date-time, the suffix would be redundant even though the zone ids differ.
			if (org.threeten.bp.ZonedDateTime.ofInstant(timestamp, defaultTimezone).toLocalDateTime() != dateTime)
				true
			else false
		else false
	}

	override fun toShortStringRepresentation(): Observable<String> = getOrAttach(KEY_SHORT_STRING) {
		combineAttributes(timestamp, datetime, getPrecision(), timezone.flatMap { it.toZoneId() }) { timestamp, dateTime, prec, timezoneId ->
			val precision = prec.toTemporalPrecision()
			val basic = precision.formatShort(dateTime)
			if (timezoneId.timezoneNeedsToBeSpecified(precision, timestamp, dateTime))
				// The !! cannot fail here, because the helper returns false for a null zone.
				appendTimezone(basic, timezoneId!!.getDisplayName(TextStyle.NARROW, Locale.getDefault()))
			else
				basic
		}
	}

	override fun toStringRepresentation(): Observable<String> = getOrAttach(KEY_STRING) {
		combineAttributes(timestamp, datetime, getPrecision(), timezone.flatMap { it.toZoneId() }) { timestamp, dateTime, prec, timezoneId ->
			val precision = prec.toTemporalPrecision()
			val basic = precision.format(dateTime)
			if (timezoneId.timezoneNeedsToBeSpecified(precision, timestamp, dateTime)) {
				// The full form appends the normalized zone id, while the short form uses the
				// narrow display name.
				appendTimezone(basic, timezoneId!!.normalized().id)
			} else
				basic
		}
	}

	companion object : EntityType2<ZonedDateTime>(
		Temporal.COMPANION,
		ZonedDateTime::class,
		"4e3f2047-57d7-11ea-aa2a-oJ0tJjYPEjqshgAeaoAFb3IB",
		::ZonedDateTime
	) {
		val DATETIME = getBaseInstance("DateTime", LocalDateTimeType, EntityConfig.fiveDaysMillis, "datetime")
		val PRECISION = referenceAttribute("Precision", TimePrecision, EntityConfig.fiveDaysMillis, "precision")
		val TIMESTAMP = getBaseInstance("Timestamp", InstantType, EntityConfig.fiveDaysMillis, "timestamp")
		val TIMEZONE = referenceAttribute("Timezone", Timezone, EntityConfig.fiveDaysMillis, "timezone")

		/**
		 * Each key is a distinct object compared by identity, so the short and full forms are
		 * requested under separate slots.
		 */
		private val KEY_STRING = Any()
		private val KEY_SHORT_STRING = Any()
	}
}

/**
 * The date-time text followed by the time zone it is given in.
 */
private fun appendTimezone(dateTime: String, timezone: String) = "$dateTime $timezone"
