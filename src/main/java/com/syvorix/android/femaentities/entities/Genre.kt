/*
 * Declares a read-only genre entity that answers the name, logo and color provider interfaces from
 * its own attributes. It also exposes a last-update time and flags for movie and TV use. The
 * companion registers the type with Genre's constructor as its factory and declares each attribute
 * with its storage type, JSON path and refresh interval. The getters read these attributes through
 * attr.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.BooleanTypeAdapter
import app.db.types.IntTypeAdapter
import app.db.types.InstantType
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.ColorProvider
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import com.syvorix.android.femaentities.entities.entityAttribute as getLinkedEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import app.data.async.Observable

/**
 * Represents a genre for a tv show or movie.
 */
class Genre(uid : String) : ReadOnlyEntity(uid, Companion), NameProvider, LogoProvider, ColorProvider {

    /**
     * The cast gives the name attribute the Observable<CharSequence> type that NameProvider
     * requires. The user argument is ignored here, as it is in getColor and getLogo.
     */
    override fun getName(user : User) = name as Observable<CharSequence>
    val name get() = attr(NAME)

    override fun getColor(user : User) = color
    val color get() = attr(COLOR)

    override fun getLogo(user : User) = icon
    val icon get() = attr(ICON)

    val lastUpdate get() = attr(LAST_UPDATE)

    val forMovie get() = attr(FOR_MOVIE)
    val forTV get() = attr(FOR_TV)

    companion object : EntityType2<Genre>(
            entityClass = Genre::class,
            entityTypeUid = "5a53d420-3855-11e6-9853-5StugYa3Pg1vMuJeAhr3XLvS",
            providerFactory = ::Genre
    ) {
        val NAME = getBaseInstance("Name", StringType.nullable(), refreshInterval = EntityConfig.fifteenDaysMillis, nullable = true, jsonPath = "name")
        val COLOR = getBaseInstance("Color", IntTypeAdapter, refreshInterval = EntityConfig.fifteenDaysMillis, jsonPath = "color")
        val ICON = getLinkedEntity("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")
        // Only LAST_UPDATE uses the two-day refresh interval; every other attribute here uses
        // fifteen days.
        val LAST_UPDATE = getBaseInstance("LastUpdate", InstantType.nullable(), refreshInterval = EntityConfig.twoDaysMillis, jsonPath = "last_update")
        val FOR_MOVIE = getBaseInstance("ForMovie", BooleanTypeAdapter, refreshInterval = EntityConfig.fifteenDaysMillis, jsonPath = "for_movie")
        val FOR_TV = getBaseInstance("ForTV", BooleanTypeAdapter, refreshInterval = EntityConfig.fifteenDaysMillis, jsonPath = "for_tv")
    }
}
