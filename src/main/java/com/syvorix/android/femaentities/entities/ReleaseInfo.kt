/*
 * Describes one release of a title as a read-only entity. The companion declares its typed
 * attributes, and each instance reads them through getters. stringRepresentation joins the date
 * and the medium into one localized sentence. That sentence is built on the first call and stored
 * among the instance's attached objects, so later calls get back the same Observable.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import com.syvorix.android.femaentities.entities.transform
import app.base2.BaseApplication
import app.core2.EntityConfig
import fema.moviesfad.R
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.Medium.StaticMedium.DIGITAL
import com.syvorix.android.femaentities.entities.Medium.StaticMedium.PHYSICAL
import com.syvorix.android.femaentities.entities.Medium.StaticMedium.PREMIERE
import com.syvorix.android.femaentities.entities.Medium.StaticMedium.THEATRICAL
import com.syvorix.android.femaentities.entities.Medium.StaticMedium.THEATRICAL_LIMITED
import com.syvorix.android.femaentities.entities.Medium.StaticMedium.TV
import com.syvorix.android.femaentities.entities.entityAttribute as basicEntityAttribute
import com.syvorix.android.femaentities.entities.entityAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.polymorphicEntityAttribute
import app.data.async.map

class ReleaseInfo(uid: String) : ReadOnlyEntity(uid, Companion) {

    /**
     * Registers the type with its fixed type uid and uses ::ReleaseInfo as the provider factory,
     * which builds an instance from a uid.
     */
    companion object : EntityType2<ReleaseInfo>(ReleaseInfo::class,
            entityTypeUid = "4088e740-3856-11e6-9853-775wHOwOzd1452prge27GpBH",
            providerFactory = ::ReleaseInfo
    ) {
        /**
         * Each attribute pairs a name, a value type, EntityConfig.fiveDaysMillis and a key, and
         * all six attributes here share that same EntityConfig value.
         */
        val DATE = entityAttribute("Date", Temporal.COMPANION, EntityConfig.fiveDaysMillis, "date")
        /**
         * basicEntityAttribute is only an import alias of entityAttribute, so this line calls the
         * same function as DATE and MEDIUM.
         */
        val CERTIFICATION = basicEntityAttribute("Certification", Certification, EntityConfig.fiveDaysMillis, "certification")
        val MEDIUM = entityAttribute("Medium", Medium, EntityConfig.fiveDaysMillis, "medium")
        val COUNTRY = basicEntityAttribute("Country", Country, EntityConfig.fiveDaysMillis, "country")
        val LOCALE = basicEntityAttribute("Locale", Locale, EntityConfig.fiveDaysMillis, "locale")

        /**
         * acceptingNull, imported as nullable, wraps StringType so that the notes may be null.
         */
        val TMDB_NOTES = getBaseInstance("TmdbNotes", StringType.nullable(), EntityConfig.fiveDaysMillis, "notes/tmdb")

        /**
         * The allowed types sit in a lazy block, so Movie is not read while this companion
         * initializes, only when the set is first needed.
         */
        val ENTITY = polymorphicEntityAttribute("Entity", EntityConfig.fiveDaysMillis, "entity", lazy { setOf(Movie) })

        /**
         * A fresh private object is matched by identity, so no other code can reuse this key in
         * attachedObjects.
         */
        private val KEY_STRING = Any()
    }

    /**
     * Each getter has no backing field and calls attr again on every read.
     */
    val date get() = attr(DATE)
    val certification get() = attr(CERTIFICATION)
    val medium get() = attr(MEDIUM)
    val country get() = attr(COUNTRY)
    val locale get() = attr(LOCALE)

    val tmdbNotes get() = attr(TMDB_NOTES)

    val entity get() = attr(ENTITY)

    // Built once per instance and cached in the attached objects
    fun stringRepresentation(): Observable<CharSequence> {
        // Locking attachedObjects makes the check and the store one step, so two calls racing here
        // still build only one Observable.
        synchronized(attachedObjects) {
            return attachedObjects.getOrPut(KEY_STRING) {
                // The date is first turned into its own string Observable through flatMap and then
                // combined with the medium. For example, a medium that maps to TV formats
                // release_info_x_tv with that date string. A medium matching none of the listed
                // cases reaches error, which throws IllegalStateException naming the medium.
                transform(date.flatMap { _, date -> date.toStringRepresentation() }, medium) { date, medium ->
                    when(Medium.toStaticMedium(medium)) {
                        PREMIERE -> BaseApplication.instance.getString(R.string.release_info_x_premiere, date)
                        THEATRICAL_LIMITED -> BaseApplication.instance.getString(R.string.release_info_x_in_theaters_limited, date)
                        THEATRICAL -> BaseApplication.instance.getString(R.string.release_info_x_in_theaters,date)
                        DIGITAL -> BaseApplication.instance.getString(R.string.release_info_x_digital, date)
                        PHYSICAL -> BaseApplication.instance.getString(R.string.release_info_x_physical_copy, date)
                        TV -> BaseApplication.instance.getString(R.string.release_info_x_tv, date)
                        else -> error("Unsupported medium larkspur id $medium")
                    }
                }
            } as Observable<CharSequence>
        }
    }
}
