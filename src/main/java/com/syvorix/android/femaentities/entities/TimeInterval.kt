/*
 * Holds an interval in seconds with a TimePrecision and derives cached observables from them: a
 * formatted string for each caller-supplied formatter, built from both attributes, and a Duration
 * built from the interval alone. Each cache is filled under a lock, so concurrent first calls
 * share one observable.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.data.async.FlowStrategies
import app.data.async.Observable
import app.data.async.Retryable as RecomputableAttribute
import data.result.transform.combineAttributes as rawTransform
import app.db.types.BigDecimalTypeAdapter
import app.entity.Entity
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.entityAttribute
import app.ui.util.CalendarUnit
import app.ui.util.TimeIntervalFormatter
import java.math.BigDecimal
import org.threeten.bp.Duration
import app.data.async.mapTo

class TimeInterval(uid: String) : Entity(uid, Companion) {

    val interval get() = attr(INTERVAL)
    val precision get() = attr(PRECISION)
    /**
     * Keyed by formatter, so each distinct formatter gets its own combined observable; entries are
     * only ever added, never removed.
     */
    private val stringRepresentation = HashMap<TimeIntervalFormatter, Observable<String>>()

    fun toStringRepresentation(timeIntervalFormatter: TimeIntervalFormatter): Observable<String> {
        synchronized(stringRepresentation) {
            return stringRepresentation.getOrPut(timeIntervalFormatter) {
                // Values arrive in the array's order: index 0 is the interval and index 1 is the
                // precision.
                rawTransform(arrayOf<Observable<*>>(interval, precision), FlowStrategies.DEFAULT) { list ->
                    val interval = list[0].value as BigDecimal
                    val precision = list[1].value as TimePrecision
                    // The interval is scaled to milliseconds and truncated by toLong, so 1.2345 s
                    // becomes 1234. The when is exhaustive, so a new CalendarUnit needs its own
                    // branch. Units below a second give 1, SECOND gives 0, MINUTE -1, HOUR -2, and
                    // DAY and coarser -3.
                    timeIntervalFormatter.format(
                        interval.multiply(BigDecimal(1000)).toLong(),
                        when (precision.toTemporalPrecision()) {
                            CalendarUnit.PICOSECOND -> 1
                            CalendarUnit.NANOSECOND -> 1
                            CalendarUnit.MICROSECOND -> 1
                            CalendarUnit.MILLISECOND -> 1
                            CalendarUnit.SECOND -> 0
                            CalendarUnit.MINUTE -> -1
                            CalendarUnit.HOUR -> -2
                            CalendarUnit.DAY -> -3
                            CalendarUnit.MONTH -> -3
                            CalendarUnit.YEAR -> -3
                            CalendarUnit.DECADE -> -3
                            CalendarUnit.CENTURY -> -3
                            CalendarUnit.MILLENNIUM -> -3
                        }
                    )
                }
            }
        }
    }

    fun toDuration(): Observable<Duration> {
        synchronized(attachedObjects) {
            return attachedObjects.getOrPut(KEY_TO_DURATION) {
                // Whole seconds plus the fraction as nanoseconds: 2.5 gives ofSeconds(2,
                // 500000000), and digits beyond nanoseconds are dropped.
                interval.mapTo { interval ->
                    Duration.ofSeconds(
                        interval.toLong(),
                        interval.remainder(BigDecimal.ONE).scaleByPowerOfTen(9).toLong()
                    )
                }
            } as RecomputableAttribute<Duration>
        }
    }

    companion object : EntityType2<TimeInterval>(TimeInterval::class, "bd85309d-3856-11e6-9853-YGVZAw5RnTrjrzCrZ8lEks0E", ::TimeInterval) {
        /**
         * A fresh Any compares by identity, so this key cannot clash with other entries in
         * attachedObjects.
         */
        private val KEY_TO_DURATION = Any()
        /** The interval in seconds */
        val INTERVAL = getBaseInstance("Interval", BigDecimalTypeAdapter, EntityConfig.fiveDaysMillis, "interval")
        val PRECISION = entityAttribute("Precision", TimePrecision, EntityConfig.fiveDaysMillis, "precision")
    }

}
