/*
 * Models a point in time as an Instant plus a TimePrecision, implementing Temporal. The instant
 * serves as both the approximate timestamp and the ordering key. A local date-time view and long
 * and short strings are derived as observables and cached in attachedObjects, each under its own
 * private key. The strings combine the local date-time view with the precision, and the precision
 * picks the formatting.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.data.async.FlowStrategies
import app.data.async.Observable
import app.data.async.Retryable as RecomputableAttribute
import data.result.transform.combineAttributes as rawTransform
import app.db.types.InstantType
import app.entity.Attribute
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.entityAttribute
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.data.async.mapTo

class Timestamp(uid: String) : Temporal(uid, Companion) {
    override fun getApproximateTimestamp() = instant
    val instant get() = attr(INSTANT)
    override fun getPrecision()
        = attr(PRECISION)
    override fun getTimestampForOrdering(): Attribute<Instant> = instant

    override fun toLocalDateTime(): Observable<LocalDateTime> {
        synchronized(attachedObjects) {
            return attachedObjects.getOrPut(KEY_LDT) {
                // The zone is read from the system default each time the mapping runs.
                instant.mapTo { instant -> LocalDateTime.ofInstant(instant, ZoneId.systemDefault()) }
            } as RecomputableAttribute<LocalDateTime>
        }
    }

    override fun toStringRepresentation(): Observable<String> {
        synchronized(attachedObjects) {
            return attachedObjects.getOrPut(KEY_STRING) {
                // Calling toLocalDateTime here re-enters the lock on attachedObjects, which JVM
                // monitors allow, and reuses its cached observable. Index 0 is the date-time and
                // index 1 is the precision.
                rawTransform(arrayOf<Observable<*>>(toLocalDateTime(), precision), FlowStrategies.DEFAULT) { list ->
                    val ldt = list[0].value as LocalDateTime
                    val precision = list[1].value as TimePrecision
                    precision.toTemporalPrecision().format(ldt)
                }
            } as RecomputableAttribute<String>
        }
    }

    override fun toShortStringRepresentation(): Observable<String> {
        synchronized(attachedObjects) {
            return attachedObjects.getOrPut(KEY_SHORT_STRING) {
                // Same combination as the long form; only the call to formatShort differs.
                rawTransform(arrayOf<Observable<*>>(toLocalDateTime(), precision), FlowStrategies.DEFAULT) { list ->
                    val ldt = list[0].value as LocalDateTime
                    val precision = list[1].value as TimePrecision
                    precision.toTemporalPrecision().formatShort(ldt)
                }
            } as RecomputableAttribute<String>
        }
    }

    companion object : EntityType2<Timestamp>(Temporal.COMPANION, Timestamp::class, "98ddfd0d-43b4-11e7-9409-LAhni1opZAzHFHSHvayynsrX", ::Timestamp) {
        val INSTANT = getBaseInstance("Instant", InstantType, EntityConfig.fiveDaysMillis, "seconds")
        val PRECISION = entityAttribute("Precision", TimePrecision, EntityConfig.fiveDaysMillis, "precision")
        /**
         * Fresh Any instances compare by identity, so the three keys never collide with each
         * other.
         */
        private val KEY_LDT = Any()
        private val KEY_STRING = Any()
        private val KEY_SHORT_STRING = Any()
    }
}
