/*
 * Defines a read-only production company entity. Its fields are typed attributes, declared once in
 * the companion and read through getters. Each getter calls attr with its companion key on every
 * access, so the instance stores no values itself. The companion gives EntityType2 the
 * ::ProductionCompany constructor and a fixed type uid, and it is also the type passed to
 * ReadOnlyEntity.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.data.async.Observable
import app.db.types.InstantType
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.entities.userdata.getBestLogo
import com.syvorix.android.femaentities.entities.entityAttribute as aggregationAttribute
import com.syvorix.android.femaentities.entities.aggregationSetAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import org.threeten.bp.Instant

class ProductionCompany(uid: String) : ReadOnlyEntity(uid, ProductionCompany) , NameProvider , LogoProvider {
    
    val femaShortId: Attribute<String> get() = attr(FEMA_SHORT_ID)
    
    val images: Attribute<Set<Images_Aggregation>> get() = attr(IMAGES)
    val lastUpdate: Attribute<Instant> get() = attr(LAST_UPDATE)
    /**
     * The logo comes entirely from getBestLogo, and the user argument is ignored.
     */
    override fun getLogo(user: User) = getBestLogo()
    /**
     * The cast treats the String name attribute as an Observable of CharSequence, which String
     * values satisfy.
     */
    override fun getName(user: User) = name as Observable<CharSequence>
    val name: Attribute<String> get() = attr(NAME)
    val officialWebsite: Attribute<Website> get() = attr(OFFICIAL_WEBSITE)
    val overview: Attribute<String> get() = attr(OVERVIEW)
    val parent: Attribute<ProductionCompany> get() = attr(PARENT)
    val tmdbCompanyId: Attribute<Long> get() = attr(TMDB_COMPANY_ID)

    companion object : EntityType2<ProductionCompany>(ProductionCompany::class, "5a53c20e-3855-11e6-9853-EihCl3mbXjt3U4lQfvRHwhWL", ::ProductionCompany) {
        // Each declaration passes a name, a value type, an EntityConfig duration and a
        // slash-separated field path such as ids/tmdb_company_id.
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fiveDaysMillis, "name")
        val TMDB_COMPANY_ID = getBaseInstance("TmdbCompanyId", LongTypeAdapter.nullable(), EntityConfig.fiveDaysMillis, "ids/tmdb_company_id")

        val LAST_UPDATE = getBaseInstance("LastUpdate", InstantType.nullable(), EntityConfig.fiveDaysMillis, "last_update")

        // Unlike Name, Overview also passes nullable = true alongside its nullable type.
        val OVERVIEW = getBaseInstance("Overview", StringType.nullable(), EntityConfig.fiveDaysMillis, "overview", nullable = true)
        val OFFICIAL_WEBSITE = aggregationAttribute("OfficialWebsite", Website, EntityConfig.fiveDaysMillis, "official_website")
        // Images is declared as a set attribute, matching the Set type of the images getter.
        val IMAGES = aggregationSetAttribute<Images_Aggregation>("Images", Images_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "images")
        // Parent points back to this same companion, so a company can link to another
        // ProductionCompany.
        val PARENT = aggregationAttribute("Parent", ProductionCompany, EntityConfig.fiveDaysMillis, "parent")
        // FEMAShortId is the only attribute here with the non-nullable StringType and the
        // fifteen-day duration.
        val FEMA_SHORT_ID = getBaseInstance("FEMAShortId", StringType, EntityConfig.fifteenDaysMillis, "ids/fema_short_id")
    }
}
