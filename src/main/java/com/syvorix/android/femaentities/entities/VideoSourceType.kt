/*
 * Defines the read-only entity for kinds of video source, exposing name, medium, color and icon as
 * attributes that also serve NameProvider, ColorProvider and LogoProvider. Its companion is the
 * entity type holding the attribute descriptors and is also published as a static field for Java.
 * The nested enum fixes five known kinds, each pairing a text id with an entity uid. It resolves
 * either key back to a constant, or a constant to its entity through getInstance.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.IntTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.ColorProvider
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import app.data.async.map
import app.data.async.Observable

/**
 * Represents different types of video sources
 * See [StaticVideoSourceType]
 **/
class VideoSourceType(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider, LogoProvider, ColorProvider {

    val femaPlaceTypeId: Attribute<String> get() = attr(FEMA_VIDEO_SOURCE_TYPE_ID)
    val name: Attribute<String?> get() = attr(NAME)
    /**
     * Casts the String? name attribute to Observable<CharSequence>; getColor and getLogo below
     * return their attributes unchanged.
     */
    override fun getName(user: User) = name as Observable<CharSequence>
    val medium: Attribute<Medium> get() = attr(MEDIUM)
    val color: Attribute<Int> get() = attr(COLOR)
    override fun getColor(user: User) = color
    val icon: Attribute<Image> get() = attr(ICON)
    override fun getLogo(user: User) = icon

    companion object : EntityType2<VideoSourceType>(VideoSourceType::class, "b16c7959-7dda-11e7-85db-sfbn4kQfuQDfWTcVWx3EqOFt", ::VideoSourceType) {
        /** This companion as the static field the Java entity classes read ({@code VideoSourceType.COMPANION}). */
        @JvmField val COMPANION = this

        /**
         * Unlike the other descriptors, this id is non-nullable and passes noDelayMillis. NAME is
         * the only descriptor with an extra true argument.
         */
        val FEMA_VIDEO_SOURCE_TYPE_ID = getBaseInstance("FemaDeviceTypeId", StringType, EntityConfig.noDelayMillis, "ids/fema_video_source_type_id")
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", true)
        val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.fifteenDaysMillis, "color")
        val MEDIUM = entityAttribute("Medium", Medium, EntityConfig.fifteenDaysMillis, "medium")
        val ICON = entityAttribute("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")
    }

    enum class StaticVideoSourceType(val femaVideoSourceTypeId: String, val uid: String, val entityTypeName: String) {
        CINEMA("cinema", "ba19a1f0-7ddb-11e7-85db-jkNS2g7NOg369HmswtTW3VFY", "ConsumedVideoSourceCinemaInfo"),
        STREAMING("streaming", "8bb204bb-7ddb-11e7-85db-gakofkbaxtSPV7yKXaAskwIT", "ConsumedVideoSourceStreamingInfo"),
        TV("tv", "99feb7fc-7ddb-11e7-85db-9HkjFsVl63ok7BRTuvkqmCXs", "ConsumedVideoSourceTvInfo"),
        PHYSICAL("physical", "b29ce326-7ddb-11e7-85db-5kGxp5pjyXaAtpHlpfiRsvn2", "ConsumedVideoSourcePhysicalInfo"),
        DIGITAL("digital", "28d888d1-7ddf-11e7-85db-qbIVVpVqXy9fjWEPCaC5eq5n", "ConsumedVideoSourceDigitalInfo");

        /**
         * Looked up through getInstance with this constant's uid on every access.
         */
        val entity get() = getInstance(uid)

        companion object {
            // Matches case-insensitively, so "TV" and "tv" both give TV. An id that matches no
            // constant throws IllegalArgumentException instead of returning null.
            fun fromFemaVideoSourceTypeId(femaSourceTypeId: String): StaticVideoSourceType = StaticVideoSourceType.values().find{
                it.femaVideoSourceTypeId.equals(femaSourceTypeId, ignoreCase = true)
            }?: throw IllegalArgumentException("Fema Time Precision id $femaSourceTypeId unknown")

            // Compares uids exactly and case-sensitively, and throws IllegalArgumentException when
            // none of the five match.
            fun fromFemaVideoSourceTypeUid(femaSourceTypeId: String): StaticVideoSourceType = StaticVideoSourceType.values().find{
                it.uid == femaSourceTypeId
            }?: throw IllegalArgumentException("Fema Time Precision uid $femaSourceTypeId unknown")

            // Returns the entities of all constants in declaration order: CINEMA, STREAMING, TV,
            // PHYSICAL, DIGITAL.
            fun toEntities() = StaticVideoSourceType.values().map{it.entity}
        }
    }
}
