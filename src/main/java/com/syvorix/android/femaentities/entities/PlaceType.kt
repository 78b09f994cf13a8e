/*
 * Defines a read-only place-type entity that serves its name, icon and color through the name,
 * logo and color provider interfaces, plus an enum of known place types. The companion object is
 * the entity type: it registers the class with a fixed uid and constructor, and declares four
 * attribute descriptors. Each descriptor has a key, a type adapter, a millisecond span from
 * EntityConfig and a slash-separated path. Instance properties turn a descriptor into this
 * entity's attribute through attr on every read, and StaticPlaceType resolves its entities through
 * the companion's getInstance.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.core2.EntityConfig
import app.entity.accessor.ColorProvider
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.data.async.Observable
import app.db.types.IntTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as getFlaggedEntityInstance
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import java.util.Arrays
import java.util.Collections

/**
 * Passing PlaceType to the superclass hands over the companion object below as this entity's type.
 */
class PlaceType(uid: String) : ReadOnlyEntity(uid, PlaceType), LogoProvider, NameProvider, ColorProvider {

    /**
     * The cast widens the String attribute to the CharSequence type the interface asks for; none
     * of the three providers uses the user argument.
     */
    override fun getName(user: User?): Observable<CharSequence> = name as Observable<CharSequence>
    override fun getLogo(user: User?): Observable<Image> = icon
    override fun getColor(user: User?): Observable<Int> = color

    companion object : EntityType<PlaceType>(PlaceType::class, "345c3df7-7dd3-11e7-85db-VoQXEN3wRAPKJNmbXhhHAnL8", ::PlaceType){
        /** This companion as the static field the Java entity classes read ({@code PlaceType.COMPANION}). */
        @JvmField val COMPANION = this

        val FEMA_PLACE_TYPE_ID = getBaseInstance("FemaDeviceTypeId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_place_type_id")

        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", true)

        val ICON = getFlaggedEntityInstance("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")

        val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.fifteenDaysMillis, "color")

    }

    val femaPlaceTypeId: Attribute<String> get()= attr(FEMA_PLACE_TYPE_ID)


    val name: Attribute<String> get()= attr(NAME)

    val icon: Attribute<Image> get()= attr(ICON)

    val color: Attribute<Int> get()= attr(COLOR)

    enum class StaticPlaceType(val femaPlaceTypeId: String, val uid: String){

        HOME("home", "5f959246-7dd3-11e7-85db-SkCcLfBm9Ea2JIPwMprhiKKX"),
        FRIENDS_HOUSE("friends_house", "86493d94-7dd3-11e7-85db-xOwKgG5V6rnFfTDTYDGWfZhe"),
        CINEMA("cinema", "890b0df3-7dd3-11e7-85db-fCrY2LQyOvGOze6QempcUPPg"),
        VACATION("vacation", "ad3d2cab-7dd3-11e7-85db-GeJR5yTHo2afOqqY6frA4iCi"),
        CAR("car", "b08d892f-7dd3-11e7-85db-DFQFlu5YKsB91WM7MG6ZMxVU"),
        PLANE("plane", "b2a99b30-7dd3-11e7-85db-hvMr3ZTYAzHGLlcfIMiLPs1H"),
        TRAIN("train", "b51eb40a-7dd3-11e7-85db-e4FsRTpcOzan5t2LS74nbTQV"),
        WORKPLACE("workplace", "d518dee3-7dd3-11e7-85db-W0IJYcJYdNqvudIOuDDEN0jU"),
        SCHOOL("school", "21ae14e1-7dd4-11e7-85db-54t5aWgiKOlU0Psy5KHC1Ney"),
        BUS("bus", "d8325f2b-9ee9-11e7-a946-VnFjiG19Vw2Cjt9riolCYzAh"),
        OTHER("other", "d7e16ef3-7dd3-11e7-85db-KnmORqmAK0tGWdQ50bqESToS");

        // Not stored: each read looks up the entity for this uid through the enclosing companion.
        val entity: PlaceType get() = getInstance(uid)

        companion object {
            // Built once, since values() copies the array on every call; callers cannot add or
            // remove items.
            val VALUES = Collections.unmodifiableList(Arrays.asList(*values()))

            // Returns a new list in declaration order, HOME first and OTHER last, sized to all 11
            // constants.
            fun toEntities(): List<PlaceType> {
                val list = ArrayList<PlaceType>(VALUES.size)
                for (i in VALUES.indices) {
                    list.add(VALUES[i].entity)
                }
                return list
            }

        }

    }

}
