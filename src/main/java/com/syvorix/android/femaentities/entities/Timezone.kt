package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.firstOrNull
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as from
import com.syvorix.android.femaentities.entities.repository
import app.view.binding.mapAsync
import app.view.binding.pairWith
import org.threeten.bp.DateTimeException
import org.threeten.bp.ZoneId
import app.data.async.mapTo

class Timezone(uid: String): ReadOnlyEntity(uid, Timezone) {
    companion object : EntityType2<Timezone>(Timezone::class, "5a546ed2-3855-11e6-9853-JapEVeZlv9sjs1IIRAM9Wy7X", ::Timezone) {
        /** This companion as the static field the Java entity classes read ({@code Timezone.COMPANION}). */
        @JvmField val COMPANION = this
        // Being an iana timezone
        val TZ = getBaseInstance("Tz", StringType, EntityConfig.fifteenDaysMillis, "tz")

        val COUNTRY = from("Country", Country, EntityConfig.fifteenDaysMillis, "country")

        // The stored timezone whose zone is the system default one
        val currentTimezone by lazy {
            // Captured once, on first access of the lazy value; a later change of the system
            // default zone is not picked up.
            val mine = ZoneId.systemDefault()
            // Stored timezones whose id fails to parse map to null and never match; yields null
            // when no stored timezone has the default zone.
            repository().allEntities<Timezone>().mapAsync { it.withZoneIdOrNull() }.firstOrNull { it?.second == mine }
        }

    }
    val country get() = attr(COUNTRY)
    val tz get() = attr(TZ)

    // Null when the stored id is not a valid zone
    fun toZoneId(): Observable<ZoneId?> = tz.mapTo {
        try {
            // Malformed ids and unknown region ids both surface as DateTimeException.
            ZoneId.of(it)
        } catch (e: DateTimeException) {
            null
        }
    }
    fun withZoneId(): Observable<Pair<Timezone, ZoneId>> = pairWith(toZoneId()) as Observable<Pair<Timezone, ZoneId>>
    fun withZoneIdOrNull(): Observable<Pair<Timezone, ZoneId>?> = toZoneId().mapTo { zoneId -> zoneId?.let { Pair(this@Timezone, zoneId) } }
}
