/*
 * Describes the ImmersionLevel entity type. The companion declares an id, a name, a color and an
 * icon Image link, and each instance implements the logo, name and color provider interfaces by
 * returning those attribute observables. StaticImmersionLevels lists four known levels, each
 * pairing a FEMA id with the uid of its entity.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import app.core2.EntityConfig
import app.entity.accessor.ColorProvider
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.db.types.IntTypeAdapter
import app.db.types.StringType
import app.entity.Entity
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as adapted
import com.syvorix.android.femaentities.entities.entityAttribute as create
import app.data.async.map

class ImmersionLevel(uid: String) : ReadOnlyEntity(uid, ImmersionLevel), LogoProvider, NameProvider, ColorProvider {

    companion object : EntityType<ImmersionLevel>(ImmersionLevel::class, "625644ab-43ac-11e7-9409-JXcHQ8EZ2HApSgqzJR3qtjpn", ::ImmersionLevel) {
        /** This companion as the static field the Java entity classes read ({@code ImmersionLevel.COMPANION}). */
        @JvmField val COMPANION = this
        val FEMA_IMMERSION_LEVEL_ID = getBaseInstance("FemaImmersionLevelId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_immersion_level_id")
        val NAME = getBaseInstance("Name", StringType.adapted(), EntityConfig.fifteenDaysMillis, "name", true)
        val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.fifteenDaysMillis, "color")
        val ICON = create("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")
    }

    val femaImmersionLevelId get() = attr(ImmersionLevel.FEMA_IMMERSION_LEVEL_ID)
    val icon get() = attr(ImmersionLevel.ICON)
    /**
     * Each provider method ignores the user argument and returns the same observable as the
     * matching property, here the ICON link.
     */
    override fun getLogo(user: User): Observable<Image> = icon
    val name get() = attr(ImmersionLevel.NAME)
    /**
     * The name observable is cast to the CharSequence element type that NameProvider declares.
     */
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>
    val color get() = attr(ImmersionLevel.COLOR)
    override fun getColor(user: User): Observable<Int> = color

    enum class StaticImmersionLevels(val femaImmersionLevelId: String, override val uid: String) : StaticEntityUid<ImmersionLevel> {
        _2D("2D", "83198fbc-7db0-11e7-85db-hcp82cnyIQ4vFIatYtgXWoL6"),
        _3D("3D", "85055afc-7db0-11e7-85db-ADQJ8aMuGRFlv9rggCl3olDb"),
        _4D("4D", "63eb7c8e-7dc4-11e7-85db-9xAoPStukqnIweGFFLosoEZ2"),
        VR("VR", "881e82c8-7db0-11e7-85db-NwO0fBm9Ea2JHJWZ5aTSj6AO");

        /**
         * Each access asks the companion for the instance with this uid, since the constant itself
         * stores no entity.
         */
        override val entity get() = ImmersionLevel.getInstance(uid)

        companion object {
            // Returns the four entities in declaration order: 2D, 3D, 4D, then VR.
            fun toEntities() = values().map { it.entity }
        }
    }
}
