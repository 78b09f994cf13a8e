package com.syvorix.android.femaentities.entities

import app.core.model.db.types.LongType
import app.entity.EntityType2
import app.core.model.schema.AttributeLevel
import ext.entity.dsl.attributes.entityAttribute

/**
 * Identifies a season by its show ordering plus its season number within that ordering.
 */
class ShowSeasonIdentifierNumbered(uid: String) : ShowSeasonIdentifier(uid, Companion) {

    val showOrderingIdentifier               get() = attr(SHOW_ORDERING_IDENTIFIER)
    val seasonNumber                         get() = attr(SEASON_NUMBER)

    /**
     * Registered as a subtype of ShowSeasonIdentifier, whose type is passed as the parent.
     */
    companion object : EntityType2<ShowSeasonIdentifierNumbered>(ShowSeasonIdentifier, ShowSeasonIdentifierNumbered::class, "0884a5c1-e9d9-11e9-8c34-wo1YXtgagXVhqzF6dfHD6i44", ::ShowSeasonIdentifierNumbered) {

        val SHOW_ORDERING_IDENTIFIER  = entityAttribute("ShowOrderingIdentifier", ShowOrderingIdentifier, AttributeLevel.IDENTIFIER, "show_ordering_identifier")
        // The season number is required: LongType here is not wrapped in nullable().
        val SEASON_NUMBER             = getBaseInstance("SeasonNumber"          , LongType              , AttributeLevel.IDENTIFIER, "season_number")
    }
}
