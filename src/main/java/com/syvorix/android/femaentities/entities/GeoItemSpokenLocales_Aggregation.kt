/*
 * Join entity linking one GeoItem to one Locale, with an optional main-locale flag.
 * GeoItem.SPOKEN_LOCALES is built from this type's GEO_ITEM descriptor to gather the joins that
 * point at a given item.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig.sixtyDaysMillis as lifeHalfYear
import app.db.types.BooleanTypeAdapter
import app.entity.EntityType2
import app.entity.Attribute as ReadOnlyAttribute
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as AggregationReferenceAttributeTypeMetadata
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class GeoItemSpokenLocales_Aggregation(uid: String) : ReadOnlyEntity(uid, GeoItemSpokenLocales_Aggregation) {

    val geoItem: ReadOnlyAttribute<GeoItem> get() = attr(GEO_ITEM)
    val locale: ReadOnlyAttribute<Locale> get() = attr(LOCALE)
    /**
     * May be null because the adapter is wrapped with nullable(), so compare with true rather than
     * negating.
     */
    val isMainLocale: ReadOnlyAttribute<Boolean?> get() = attr(IS_MAIN_LOCALE)

    companion object : EntityType2<GeoItemSpokenLocales_Aggregation>(GeoItemSpokenLocales_Aggregation::class, "5ebc5673-3855-11e6-9853-Dl4qtjrvsQNPlRkGtWm9Ho0S", ::GeoItemSpokenLocales_Aggregation) {

        // entityAttribute is imported here under a different alias than in GeoItem, but it is the
        // same function and takes the target's companion.
        val GEO_ITEM = AggregationReferenceAttributeTypeMetadata("GeoItem", GeoItem, lifeHalfYear, "geo_item")
        val LOCALE = AggregationReferenceAttributeTypeMetadata("Locale", Locale, lifeHalfYear, "locale")
        val IS_MAIN_LOCALE = getBaseInstance("IsMainLocale", BooleanTypeAdapter.nullable(), lifeHalfYear, "is_main_locale")
    }
}
