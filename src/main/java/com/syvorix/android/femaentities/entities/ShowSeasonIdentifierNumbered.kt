/*
 * Declares a numbered show season identifier, a ShowSeasonIdentifier subtype that adds a show
 * ordering reference and a season number. Its companion passes the parent companion to EntityType2
 * and builds both descriptors with the sixty-day config, and the getters read them through attr.
 */
package com.syvorix.android.femaentities.entities

import com.syvorix.android.femaentities.entities.LongTypeAdapter as LongType
import app.entity.EntityType2
import app.core2.EntityConfig
import com.syvorix.android.femaentities.entities.entityAttribute

class ShowSeasonIdentifierNumbered(uid: String) : ShowSeasonIdentifier(uid, Companion) {

    val showOrderingIdentifier               get() = attr(SHOW_ORDERING_IDENTIFIER)
    val seasonNumber                         get() = attr(SEASON_NUMBER)

    companion object : EntityType2<ShowSeasonIdentifierNumbered>(ShowSeasonIdentifier.COMPANION, ShowSeasonIdentifierNumbered::class, "0884a5c1-e9d9-11e9-8c34-wo1YXtgagXVhqzF6dfHD6i44", ::ShowSeasonIdentifierNumbered) {

        val SHOW_ORDERING_IDENTIFIER  = entityAttribute("ShowOrderingIdentifier", ShowOrderingIdentifier.Companion, EntityConfig.sixtyDaysMillis, "show_ordering_identifier")
        // Uses LongType without nullable(), unlike the id attributes of ShowSeasonData.
        val SEASON_NUMBER             = getBaseInstance("SeasonNumber"          , LongType              , EntityConfig.sixtyDaysMillis, "season_number")
    }
}
