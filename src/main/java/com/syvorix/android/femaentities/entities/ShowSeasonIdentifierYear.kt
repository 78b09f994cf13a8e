/*
 * Declares a ShowSeasonIdentifier subtype with two attributes, a ShowOrderingIdentifier reference
 * and a year, each read through attr using metadata its companion registers. The companion passes
 * ShowSeasonIdentifier.COMPANION first and a constructor reference last.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.YearType
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance

class ShowSeasonIdentifierYear(uid: String) : ShowSeasonIdentifier(uid, Companion) {

    val showOrderingIdentifier get() = attr(SHOW_ORDERING_IDENTIFIER)
    val year get() = attr(YEAR)

    companion object : EntityType2<ShowSeasonIdentifierYear>(
        ShowSeasonIdentifier.COMPANION,
        ShowSeasonIdentifierYear::class,
        "0c920f7e-e9d9-11e9-8c34-54xNs6i8NG5Tu08TqcR9Ip80",
        ::ShowSeasonIdentifierYear
    ) {
        // Built with getEntityInstance, the alias of entityAttribute, because the value is another
        // entity type, whereas YEAR holds a plain YearType value.
        val SHOW_ORDERING_IDENTIFIER = getEntityInstance(
            "ShowOrderingIdentifier", ShowOrderingIdentifier.Companion, EntityConfig.sixtyDaysMillis,
            "show_ordering_identifier"
        )
        val YEAR = getBaseInstance(
            "Year", YearType, EntityConfig.sixtyDaysMillis,
            "year"
        )
    }
}
