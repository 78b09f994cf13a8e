/*
 * Models a date-time as a Temporal entity whose local date-time, precision, UTC timestamp and
 * ordering timestamp come from attributes in the companion. The derived views all start from the
 * local date-time. The approximate timestamp reads it in the device's default zone. The two string
 * forms combine it with the precision through transform and format with the precision's
 * TemporalPrecision. Each string observable is obtained through getOrAttach with its own private
 * key. The companion passes Temporal.COMPANION to EntityType2 together with the class and uid.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import com.syvorix.android.femaentities.entities.transform
import app.core2.EntityConfig
import app.db.types.InstantType
import app.db.types.LocalDateTimeType
import app.entity.EntityType2
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.syvorix.android.femaentities.entities.entityAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import app.data.async.mapTo

class DateTime(uid: String) : Temporal(uid, DateTime) {
    val datetime get() = attr(DATETIME)
    override fun getPrecision() = attr(PRECISION)

    /**
     * Used for ordering
     */
    override fun getTimestampForOrdering() = attr(TIMESTAMP_FOR_ORDERING)

    val utcTimestamp get() = attr(UTC_TIMESTAMP)

    override fun toLocalDateTime(): Observable<LocalDateTime> = datetime

    /**
     * Treats the stored local date-time as being in the system default zone; for example, 12:00 on
     * a device at UTC+1 gives the instant 11:00 UTC, so the result depends on device settings.
     */
    override fun getApproximateTimestamp() = datetime.mapTo { ZonedDateTime.of(it, ZoneId.systemDefault()).toInstant() }

    /**
     * Hands getOrAttach a builder keyed by KEY_STRING; the builder pairs the date-time and
     * precision observables and formats with the full form.
     */
    override fun toStringRepresentation(): Observable<String> = getOrAttach(KEY_STRING) {
        transform(
            toLocalDateTime(),
            precision,
        ) { dateTime, timePrecision -> timePrecision.toTemporalPrecision().format(dateTime) }
    }

    /**
     * Does the same combination with formatShort, under KEY_SHORT_STRING, so the full and short
     * forms each have their own attachment.
     */
    override fun toShortStringRepresentation(): Observable<String> = getOrAttach(KEY_SHORT_STRING) {
        transform(
            toLocalDateTime(),
            precision,
        ) { dateTime, timePrecision -> timePrecision.toTemporalPrecision().formatShort(dateTime) }
    }

    companion object : EntityType2<DateTime>(Temporal.COMPANION, DateTime::class, "2cf1425f-387c-11e6-9853-qeam0ZcD5cfLWRVzJR89EVhq", { DateTime(it) }) {
        val DATETIME = getBaseInstance("DateTime", LocalDateTimeType, EntityConfig.sixtyDaysMillis, "datetime")
        val PRECISION = entityAttribute("Precision", TimePrecision, EntityConfig.sixtyDaysMillis, "precision")
        // UTC_TIMESTAMP alone accepts null here; TIMESTAMP_FOR_ORDERING, which backs
        // getTimestampForOrdering, does not.
        val UTC_TIMESTAMP = getBaseInstance("UtcTimestamp", InstantType.nullable(), EntityConfig.sixtyDaysMillis, "utc_timestamp")
        val TIMESTAMP_FOR_ORDERING = getBaseInstance("TimestampForOrdering", InstantType, EntityConfig.sixtyDaysMillis, "timestamp_for_ordering")

        // Attached objects keys
        private val KEY_STRING = Any()
        // Plain Any objects are distinct by identity, which keeps the two attachment keys apart.
        private val KEY_SHORT_STRING = Any()
    }
}
