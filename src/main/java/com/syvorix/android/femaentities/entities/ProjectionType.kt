/*
 * Models a read-only projection type entity, plus an enum of built-in projection types that each
 * have a fixed uid. Attribute getters resolve their companion keys on every access. The companion,
 * which Java code also reads as COMPANION, gives EntityType2 the constructor and the type uid.
 * StaticProjectionType turns its constants into entities by looking each uid up through
 * getInstance.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.core2.EntityConfig
import app.data.async.Observable
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import com.syvorix.android.femaentities.entities.entityAttribute as imageAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import java.util.Arrays
import java.util.Collections
import app.data.async.map

class ProjectionType(uid: String) : ReadOnlyEntity(uid, ProjectionType), LogoProvider, NameProvider {
    
    val femaProjectionTypeId: Attribute<String> get() = attr(FEMA_PROJECTION_TYPE_ID)
    val icon: Attribute<Image> get() = attr(ICON)
    /**
     * The icon attribute itself is returned as the logo, whatever the user.
     */
    override fun getLogo(user: User) = icon
    /**
     * As with the name getter, the String attribute is cast to an Observable of CharSequence.
     */
    override fun getName(user: User) = name as Observable<CharSequence>
    val name: Attribute<String> get() = attr(NAME)
    val youtubeProjectionTypeId: Attribute<String> get() = attr(YOUTUBE_PROJECTION_TYPE_ID)

    companion object : EntityType2<ProjectionType>(ProjectionType::class, "8ea5478c-43b1-11e7-9409-CqThsB5kH2BdTJxhS1blrraB", ::ProjectionType) {
        /** This companion as the static field the Java entity classes read ({@code ProjectionType.COMPANION}). */
        @JvmField val COMPANION = this
        /** A supported projection type id
         * Example: rectangular. */
        val FEMA_PROJECTION_TYPE_ID = getBaseInstance("FemaProjectionTypeId", StringType, EntityConfig.noDelayMillis, "ids/fema_projection_type_id")
        /** Youtube projection type id */
        val YOUTUBE_PROJECTION_TYPE_ID = getBaseInstance("YoutubeProjectionTypeId", StringType.nullable(), EntityConfig.sixtyDaysMillis, "ids/youtube_projection_type_id")

        // Name is nullable both through its type and through the nullable flag, and it shares the
        // fifteen-day duration with Icon.
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", nullable = true)
        val ICON = imageAttribute("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")
    }

    /**
     * Each constant pairs a FEMA projection id string, in the same form as the documented
     * rectangular example, with the uid of its entity.
     */
    enum class StaticProjectionType(val femaProjectionTypeId: String, val uid: String) {
        RECTANGULAR("rectangular", "3fb1e122-4b65-11e7-85f5-7ZMwRCY0BjzamzQ0bqFYrUht"),
        PANORAMA_180("panorama_180", "8b4913aa-a367-11e7-a946-OVEUZC8u08W2U70UHlodYhiK"),
        DOME_180("dome_180", "60a5d767-a36f-11e7-a946-TaKjU5pk4yTJxgPqpTfnpbLl"),
        PANORAMA_360("panorama_360", "45e9188e-a36d-11e7-a946-43uEFP8Gn1ZcE8oUrfdzsGZq"),
        SPHERE_360("sphere_360", "50f41026-4b65-11e7-85f5-3XM32ptqNDm4s0F5T0QwGKgJ");

        /**
         * Returns what getInstance yields for this constant's uid, so the entity is looked up by
         * uid and not by the id string.
         */
        fun getEntity() = getInstance(uid)

        companion object {
            // Copies values() once into a read-only list in declaration order, because values()
            // builds a new array on each call.
            val VALUES: List<StaticProjectionType> = Collections.unmodifiableList(Arrays.asList(*values()))

            // Produces one entity per constant in VALUES.
            fun toEntities() = VALUES.map { (it.getEntity()) }
        }
    }
}
