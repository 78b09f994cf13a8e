/*
 * Models an eye color as a read-only entity with a string id, an optional Wikidata id, an optional
 * name and an integer color. It serves as both a NameProvider and a ColorProvider.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.IntTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig
import app.entity.accessor.ColorProvider
import app.entity.accessor.NameProvider
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class EyeColor(uid: String) : ReadOnlyEntity(uid, EyeColor), NameProvider, ColorProvider {
    companion object : EntityType2<EyeColor>(EyeColor::class, "2988adc6-a781-11e8-8e67-4U6sxwhXRQfq5kLHFFKlenux", ::EyeColor) {
        val FEMA_EYE_COLOR_ID = getBaseInstance("femaEyeColorId", StringType, EntityConfig.fiveDaysMillis, "ids/fema_eye_color_id")
        /**
         * Typed as nullable through the acceptingNull alias, but unlike NAME it is not passed
         * nullable = true.
         */
        val WIKIDATA_ID = getBaseInstance("WikidataId", StringType.nullable(), EntityConfig.twoDaysMillis, "ids/wikidata_id")
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.twoDaysMillis, "name", nullable = true)
        val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.twoDaysMillis, "color")
    }

    val femaMediaColorTypeId get() = attr(FEMA_EYE_COLOR_ID)
    val wikidataId get() = attr(WIKIDATA_ID)
    val name get() = attr(NAME)
    val color get() = attr(COLOR)
    /**
     * Both provider overrides ignore user and return the attribute observables unchanged.
     */
    override fun getColor(user: User): Observable<Int> = color
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>
}
