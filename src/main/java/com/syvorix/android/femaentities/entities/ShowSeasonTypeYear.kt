/*
 * Describes a season type identified by a year, parallel to ShowSeasonTypeNumbered: the companion
 * registers a YEAR attribute of YearType under the key year, read back through the year getter.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.YearType
import app.entity.EntityType2

class ShowSeasonTypeYear(uid: String) : ShowSeasonType(uid, Companion) {

    val year get() = attr(YEAR)

    companion object : EntityType2<ShowSeasonTypeYear>(
        ShowSeasonType.COMPANION,
        ShowSeasonTypeYear::class,
        "f57072d7-e9e6-11e9-8c34-gxbzwawlrrXvtVitB2VDRNRt",
        ::ShowSeasonTypeYear
    ) {
        val YEAR = getBaseInstance(
            "Year", YearType, EntityConfig.sixtyDaysMillis, "year"
        )
    }

}
