/*
 * Describes a read-only precision entity. Its companion holds a fixed two-way mapping between
 * CalendarUnit values and the uids of precision entities. The forward lookup is a when over the
 * unit. The reverse lookup scans CalendarUnit.VALUES for the unit whose uid matches.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.BigDecimalTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.ui.util.CalendarUnit

class TimePrecision(uid: String) : ReadOnlyEntity(uid, Companion) {

    val femaTimePrecisionId get() = attr(FEMA_TIME_PRECISION_ID)
    val secondValue get() = attr(SECOND_VALUE)

    companion object : EntityType2<TimePrecision>(TimePrecision::class, "66eea02f-43b4-11e7-9409-RANBfbqEVfe5LHC0JLdxjbgS", ::TimePrecision) {
        val SECOND_VALUE = getBaseInstance(
            "SecondValue", BigDecimalTypeAdapter, EntityConfig.sixtyDaysMillis, "second_value"
        )
        val FEMA_TIME_PRECISION_ID = getBaseInstance(
            "FemaTimePrecisionId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_time_precision_id"
        )

        // A linear scan that returns the first match. A uid absent from the table throws
        // IllegalStateException, and every uid in toTimePrecisionUid must be distinct for the
        // round trip to hold.
        fun toTemporalPrecision(uid: String): CalendarUnit {
            return CalendarUnit.VALUES.firstOrNull { toTimePrecisionUid(it) == uid } ?: throw IllegalStateException("Unknown time precision $uid")
        }

        // Resolves the unit to its uid, then fetches that entity through getInstance.
        fun toTimePrecision(temporalPrecision: CalendarUnit): TimePrecision =
            TimePrecision.getInstance(
                toTimePrecisionUid(temporalPrecision)
            )

        // Exhaustive, so a new CalendarUnit value will not compile until it gets a uid here.
        fun toTimePrecisionUid(temporalPrecision: CalendarUnit): String = when (temporalPrecision) {
            CalendarUnit.PICOSECOND -> "26382cd1-b806-11e7-89c3-MuHXgf8Vw4NU97xKZigAaGQ9"
            CalendarUnit.NANOSECOND -> "1a56b155-b806-11e7-89c3-Tv3JE4XGayyllMNbjf1vO3tA"
            CalendarUnit.MICROSECOND -> "dd99d3df-4468-11e7-9952-9Fc9mGn4lTu05HzxgKS76zSB"
            CalendarUnit.MILLISECOND -> "5096ebbd-4466-11e7-9952-iQphptqM7MIFAw4LNe1wUUnL"
            CalendarUnit.SECOND -> "50978aba-4466-11e7-9952-Bk0cxiac9k8GlrpRXBA6swsQ"
            CalendarUnit.MINUTE -> "5097b17c-4466-11e7-9952-KBlAK1wWaEGRGqGeJS9Fa5St"
            CalendarUnit.HOUR -> "5097c7a6-4466-11e7-9952-wqGb5Tw5V5kMLXTZKiT3ezpy"
            CalendarUnit.DAY -> "5097f4e2-4466-11e7-9952-HHOwQ78CSTtpKznqgjQnX6nW"
            CalendarUnit.MONTH -> "50981bd6-4466-11e7-9952-MlYJjcgPoj1kYMxXfYdMlXDL"
            CalendarUnit.YEAR -> "50982d19-4466-11e7-9952-sEMybyqBDM0nnPXHeE4T0S88"
            CalendarUnit.DECADE -> "50983dfa-4466-11e7-9952-6vBzDz7Uuta6cawo1YVl64t3"
            CalendarUnit.CENTURY -> "50986788-4466-11e7-9952-S0R3mYGXkyUJxfKVL49PQh6E"
            CalendarUnit.MILLENNIUM -> "509879d7-4466-11e7-9952-jkRlMMZcBvtWmBOH3H6UzLal"
        }
    }

    /**
     * Reverse-maps this entity's latestUid and throws if it is not one of the table's uids.
     */
    fun toTemporalPrecision(): CalendarUnit = toTemporalPrecision(latestUid)

}
