/*
 * Describes a read-only country entity whose properties each read an attribute declared in the
 * companion object through attr. The companion, as the EntityType2 for Country, builds instances
 * from a uid with the constructor and declares the attributes. Each attribute gets a name, a value
 * adapter or entity type, one of the EntityConfig millisecond values and a path string. Country
 * acts as a NameProvider and a LogoProvider by handing back its name and flag observables.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import app.core2.EntityConfig
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.db.types.BooleanTypeAdapter
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute
import com.syvorix.android.femaentities.entities.entityAttribute as entityRefAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class Country(uid: String) : ReadOnlyEntity(uid, Country), NameProvider, LogoProvider {
    val iso3166_1Numeric get() = attr(ISO_3166_1_NUMERIC)
    val iso3166_1Alpha2 get() = attr(ISO_3166_1_ALPHA_2)
    val iso3166_1Alpha3 get() = attr(ISO_3166_1_ALPHA_3)
    val name get() = attr(NAME)
    val flag get() = attr(FLAG)
    val geoItem get() = attr(GEO_ITEM)
    val isLiving get() = attr(IS_LIVING)
    val tvNetworkDefaultTimezone get() = attr(TV_NETWORK_DEFAULT_TIMEZONE)

    /**
     * Returns the NAME observable cast to Observable<CharSequence>, so no text is derived here,
     * and the user argument is never read.
     */
    override fun getName(user: User): Observable<CharSequence> {
        return name as Observable<CharSequence>
    }

    /**
     * The flag observable serves as the logo as it is; user is not read.
     */
    override fun getLogo(user: User): Observable<Image?> {
        return flag
    }

    /**
     * Links the Country class and its type uid string with a factory that wraps a uid in a new
     * Country; the attr calls in the class look up the attributes declared below.
     */
    companion object : EntityType2<Country>(Country::class, "58d10f8b-3855-11e6-9853-5QjEn9CN8LCoGievXjuAx6V2", { Country(it) }) {
        // The three ISO 3166-1 code attributes use sixtyDaysMillis, while every other Country
        // attribute uses fifteenDaysMillis.
        val ISO_3166_1_NUMERIC = getBaseInstance(
            "ISO_3166_1_Numeric",
            LongTypeAdapter,
            EntityConfig.sixtyDaysMillis,
            "ids/iso_3166_1_numeric"
        )
        val ISO_3166_1_ALPHA_2 = getBaseInstance(
            "ISO_3166_1_Alpha_2",
            StringType,
            EntityConfig.sixtyDaysMillis,
            "ids/iso_3166_1_alpha_2"
        )
        val ISO_3166_1_ALPHA_3 = getBaseInstance(
            "ISO_3166_1_Alpha_3",
            StringType,
            EntityConfig.sixtyDaysMillis,
            "ids/iso_3166_1_alpha_3"
        )
        // Flag and TvNetworkDefaultTimezone pass Image and Timezone instead of a type adapter;
        // GeoItem uses the same entityAttribute function under the entityRefAttribute alias.
        val FLAG = entityAttribute(
            "Flag",
            Image,
            EntityConfig.fifteenDaysMillis,
            "flag"
        )
        // Name is the only Country attribute with both a null-accepting adapter and nullable =
        // true, so a country may have no name.
        val NAME = getBaseInstance(
            "Name",
            StringType.nullable(),
            EntityConfig.fifteenDaysMillis,
            "name",
            nullable = true
        )
        val GEO_ITEM = entityRefAttribute(
            "GeoItem",
            GeoItem,
            EntityConfig.fifteenDaysMillis,
            "geo_item"
        )
        val IS_LIVING = getBaseInstance(
            "IsLiving",
            BooleanTypeAdapter,
            EntityConfig.fifteenDaysMillis,
            "is_living"
        )
        val TV_NETWORK_DEFAULT_TIMEZONE = entityAttribute(
            "TvNetworkDefaultTimezone",
            Timezone,
            EntityConfig.fifteenDaysMillis,
            "tv_network_default_timezone"
        )
    }
}
