/*
 * Defines an episode-identifier entity, a subtype of ShowEpisodeIdentifier, described by three
 * attributes: a reference to a Show, a local date and a normalized name string.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LocalDateType
import app.db.types.StringType
import app.entity.EntityType2 as _Companion
import com.syvorix.android.femaentities.entities.entityAttribute as ref

class ShowEpisodeIdentifierDateName(uid: String) : ShowEpisodeIdentifier(uid, Companion) {

    /**
     * The first argument, ShowEpisodeIdentifier.Companion, ties this type to its parent type, and
     * the constructor reference hands the companion a factory that builds an instance from a uid.
     */
    companion object : _Companion<ShowEpisodeIdentifierDateName>(ShowEpisodeIdentifier.Companion, ShowEpisodeIdentifierDateName::class, "329dffcd-e9d9-11e9-8c34-PwHRAOI9gmj9ONVEWl4wHRBQ", ::ShowEpisodeIdentifierDateName) {
        val SHOW = ref("Show", Show, EntityConfig.sixtyDaysMillis, "show")
        val DATE = getBaseInstance("Date", LocalDateType, EntityConfig.sixtyDaysMillis, "date")
        val NORMALIZED_NAME = getBaseInstance("NormalizedName", StringType, EntityConfig.sixtyDaysMillis, "normalized_name")
    }

    /**
     * Each getter is computed, so attr is called again on every access and nothing is cached here.
     */
    val show get() = attr(SHOW)
    val date get() = attr(DATE)
    val normalizedName get() = attr(NORMALIZED_NAME)
}
