/*
 * Describes a read-only geographic entity whose attribute getters each call attr with a descriptor
 * held in the companion object. The companion is an EntityType2 built from the class, a fixed uid
 * string and the constructor reference. It declares one descriptor per attribute: plain values
 * through getBaseInstance with a type adapter, references to other entity types, and sets built
 * from join entities. Each descriptor also gets a display name, one of two imported duration
 * constants, and a slash-separated path such as "coordinates/latitude". The getters have no
 * backing field, so every read calls attr again.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig.sixtyDaysMillis as lifeHalfYear
import app.core2.EntityConfig.fifteenDaysMillis as lifeMonth
import app.db.types.DoubleTypeAdapter
import app.db.types.InstantType
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.Attribute as ReadOnlyAttribute
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as AggregationAttributeTypeMetadata
import com.syvorix.android.femaentities.entities.entityAttribute as ReferenceAttributeTypeMetadata
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import org.threeten.bp.Instant

/**
 * The companion object GeoItem is passed to ReadOnlyEntity as this entity's type, so attr looks
 * descriptors up against it.
 */
class GeoItem(uid: String) : ReadOnlyEntity(uid, GeoItem) {

    val name: ReadOnlyAttribute<String?> get() = attr(NAME)
    /**
     * Non-null because the TIMEZONE descriptor is a reference with no nullable() wrapper; the same
     * holds for capital.
     */
    val timezone: ReadOnlyAttribute<Timezone> get() = attr(TIMEZONE)
    val population: ReadOnlyAttribute<Long?> get() = attr(POPULATION)
    val area: ReadOnlyAttribute<Double?> get() = attr(AREA)
    val capital: ReadOnlyAttribute<City> get() = attr(CAPITAL)
    /**
     * These three use adapters without nullable(), so the types are non-null, unlike name,
     * population and the coordinates.
     */
    val geoNamesId: ReadOnlyAttribute<Long> get() = attr(GEO_NAMES_ID)
    val longitude: ReadOnlyAttribute<Double?> get() = attr(LONGITUDE)
    val latitude: ReadOnlyAttribute<Double?> get() = attr(LATITUDE)
    val elevation: ReadOnlyAttribute<Long?> get() = attr(ELEVATION)
    val lastUpdate: ReadOnlyAttribute<Instant> get() = attr(LAST_UPDATE)
    val postalCodeFormat: ReadOnlyAttribute<String?> get() = attr(POSTAL_CODE_FORMAT)
    val geoNamesClass: ReadOnlyAttribute<String> get() = attr(GEO_NAMES_CLASS)
    val geoNamesCode: ReadOnlyAttribute<String> get() = attr(GEO_NAMES_CODE)

    /*Aggregations*/
    val spokenLocales: ReadOnlyAttribute<Set<GeoItemSpokenLocales_Aggregation>> get() = attr(SPOKEN_LOCALES)
    val neighbours: ReadOnlyAttribute<Set<GeoItemNeighbour_Aggregation>> get() = attr(NEIGHBOURS)
    /**
     * Parents and children share one join type and differ only in which end of the join their
     * descriptors name.
     */
    val parents: ReadOnlyAttribute<Set<GeoItemParentChild_Aggregation>> get() = attr(PARENTS)
    val children: ReadOnlyAttribute<Set<GeoItemParentChild_Aggregation>> get() = attr(CHILDREN)

    companion object : EntityType2<GeoItem>(GeoItem::class, "5b18fb84-3855-11e6-9853-0AfgDuif49PPh6EfWTaNyZlz", ::GeoItem) {
        /** This companion as the static field the Java entity classes read ({@code GeoItem.COMPANION}). */
        @JvmField val COMPANION = this

        // Only NAME passes a fifth argument, true. The nullable() wrapper matches String? on the
        // getter, and each wrapped adapter pairs with a nullable getter type in the same way.
        val NAME = getBaseInstance("Name", StringType.nullable(), lifeMonth, "name", true)
        // The reference descriptors take the target type's companion: TIMEZONE passes Timezone
        // directly, while CAPITAL passes City through its COMPANION field.
        val TIMEZONE = ReferenceAttributeTypeMetadata("Timezone", Timezone, lifeHalfYear, "timezone")
        val POPULATION = getBaseInstance("Population", LongTypeAdapter.nullable(), lifeHalfYear, "population")
        val AREA = getBaseInstance("Area", DoubleTypeAdapter.nullable(), lifeHalfYear, "area")
        val CAPITAL = ReferenceAttributeTypeMetadata("City", City.COMPANION, lifeHalfYear, "capital")
        // A path with a slash, such as "ids/geo_names_id", names a nested field, while "name"
        // names a top-level one.
        val GEO_NAMES_ID = getBaseInstance("GeoNamesId", LongTypeAdapter, lifeHalfYear, "ids/geo_names_id")
        val LONGITUDE = getBaseInstance("Longitude", DoubleTypeAdapter.nullable(), lifeHalfYear, "coordinates/longitude")
        val LATITUDE = getBaseInstance("Latitude", DoubleTypeAdapter.nullable(), lifeHalfYear, "coordinates/latitude")
        val ELEVATION = getBaseInstance("Elevation", LongTypeAdapter.nullable(), lifeHalfYear, "elevation")
        val LAST_UPDATE = getBaseInstance("LastUpdate", InstantType, lifeMonth, "last_update")
        val POSTAL_CODE_FORMAT = getBaseInstance("PostalCodeFormat", StringType.nullable(), lifeHalfYear, "postal_code_format")
        val GEO_NAMES_CLASS = getBaseInstance("GeoNamesClass", StringType, lifeHalfYear, "geonames_class")
        val GEO_NAMES_CODE = getBaseInstance("GeoNamesCode", StringType, lifeHalfYear, "geonames_code")

        /*Aggregations*/
        val SPOKEN_LOCALES = AggregationAttributeTypeMetadata<GeoItemSpokenLocales_Aggregation>("SpokenLocales", GeoItemSpokenLocales_Aggregation.GEO_ITEM, lifeMonth, "spoken_locales")
        // Neighbour joins are matched on their GEO_ITEM_A end.
        val NEIGHBOURS = AggregationAttributeTypeMetadata<GeoItemNeighbour_Aggregation>("Neighbours", GeoItemNeighbour_Aggregation.GEO_ITEM_A, lifeMonth, "neighbours")
        // PARENTS is built on the join's CHILD end and CHILDREN on its PARENT end, so this item is
        // the child in each join it collects as a parent.
        val PARENTS = AggregationAttributeTypeMetadata<GeoItemParentChild_Aggregation>("Parents", GeoItemParentChild_Aggregation.CHILD, lifeMonth, "parents")
        val CHILDREN = AggregationAttributeTypeMetadata<GeoItemParentChild_Aggregation>("Children", GeoItemParentChild_Aggregation.PARENT, lifeMonth, "children")
    }

}
