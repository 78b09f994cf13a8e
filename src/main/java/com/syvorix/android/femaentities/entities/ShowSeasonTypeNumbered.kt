/*
 * Describes a season type identified by a number: the companion registers one SEASON_NUMBER
 * attribute stored as a Long under the key season_number, and seasonNumber reads it through attr.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.entity.EntityType2

class ShowSeasonTypeNumbered(uid: String) : ShowSeasonType(uid, Companion) {

    val seasonNumber get() = attr(SEASON_NUMBER)

    companion object : EntityType2<ShowSeasonTypeNumbered>(
        ShowSeasonType.COMPANION,
        ShowSeasonTypeNumbered::class,
        "ed721294-e9e6-11e9-8c34-sUdasTX8uxvZwo3iEqNDjuB1",
        ::ShowSeasonTypeNumbered
    ) {
        val SEASON_NUMBER = getBaseInstance(
            "SeasonNumber", LongTypeAdapter, EntityConfig.sixtyDaysMillis, "season_number"
        )

    }
}
