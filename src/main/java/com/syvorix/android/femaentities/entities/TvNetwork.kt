/*
 * Defines a read-only TV network entity whose companion registers the type with an id string and
 * constructor reference and declares one attribute descriptor per field, each carrying a name,
 * value type, cache duration from EntityConfig and a slash-separated source path. Instance
 * properties read those descriptors through attr(), and the NameProvider and LogoProvider
 * overrides expose the name and the result of getBestLogo to callers that only know those
 * interfaces.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig
import kotlin.collections.List as ValueList
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.entities.userdata.getBestLogo
import app.db.types.ListType
import com.syvorix.android.femaentities.entities.acceptingNull as asAttributeType
import com.syvorix.android.femaentities.entities.entityAttribute as createInstance
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as createSetInstance

class TvNetwork (uid: String): ReadOnlyEntity(uid, TvNetwork),
    NameProvider,
    LogoProvider {

    companion object: EntityType<TvNetwork>(TvNetwork::class, "e9fe6f6b-dfa5-11e9-8c34-Rh1r6kGvfNkRnUuwmyKXaAsi", ::TvNetwork) {
        /** This companion as the static field the Java entity classes read ({@code TvNetwork.COMPANION}). */
        @JvmField val COMPANION = this
        val COUNTRY: AttributeTypeMetadata<Country> = createInstance("Country", Country, EntityConfig.fiveDaysMillis, "country")
        val NAME: AttributeTypeMetadata<String> = getBaseInstance("Name", StringType.asAttributeType(), EntityConfig.fiveDaysMillis, "name", true)
        /**
         * Both external network ids are wrapped with acceptingNull, so a record without them still
         * reads as null instead of failing; the "ids/" prefix nests them under one ids object in
         * the source.
         */
        val THETVDB_NETWORK_ID: AttributeTypeMetadata<Long?> = getBaseInstance("TheTvdbNetworkId", LongTypeAdapter.asAttributeType(), EntityConfig.fiveDaysMillis, "ids/thetvdb_network_id")
        val TMDB_NETWORK_ID: AttributeTypeMetadata<Long?> = getBaseInstance("TmdbNetworkId", LongTypeAdapter.asAttributeType(), EntityConfig.fiveDaysMillis, "ids/tmdb_network_id")
        /**
         * This is the only attribute given fifteenDaysMillis; every other one uses fiveDaysMillis.
         */
        val FEMA_SHORT_ID: AttributeTypeMetadata<String> = getBaseInstance("FEMAShortId", StringType, EntityConfig.fifteenDaysMillis, "ids/fema_short_id")
        val OFFICIAL_WEBSITE: AttributeTypeMetadata<Website> = createInstance("OfficialWebsite", Website, EntityConfig.fiveDaysMillis, "official_website")
        /**
         * Built with aggregationSetAttribute from Images_Aggregation.ENTITY, so images arrive as a
         * set of aggregation entities rather than a plain value.
         */
        val IMAGES: AttributeTypeMetadata<Set<Images_Aggregation>> = createSetInstance<Images_Aggregation>("Images", Images_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "images")
        val ALTERNATIVE_NAMES: AttributeTypeMetadata<ValueList<String>> = getBaseInstance("AlternativeNames", ListType(StringType), EntityConfig.fiveDaysMillis, "alternative_names", true)
    }

    val name get() = attr(NAME)

    val country get() = attr(COUNTRY)
    val femaShortId get() = attr(FEMA_SHORT_ID)
    val theTvdbNetworkId get() = attr(THETVDB_NETWORK_ID)
    val tmdbNetworkId get() = attr(TMDB_NETWORK_ID)
    val officialWebsite get() = attr(OFFICIAL_WEBSITE)
    val images get() = attr(IMAGES)
    val alternativeNames get() = attr(ALTERNATIVE_NAMES)

    /**
     * The cast compiles because String implements CharSequence, and generic arguments are erased
     * at runtime.
     */
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>
    override fun getLogo(user: User): Observable<Image?> = getBestLogo()

}
