/*
 * A read-only entity whose fields are declared once as attribute descriptors on the companion and
 * fetched through attr on every access. The companion is also the type metadata handed to
 * ReadOnlyEntity. The provider overrides expose name, overview and images through shared
 * interfaces without using the user argument.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.MainLandscapeImageProvider
import app.entity.accessor.MainPortraitImageProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.OverviewProvider
import app.entities.userdata.getBestBackdropPreferClear
import app.entities.userdata.getBestPosterPreferClear
import app.db.types.InstantType
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as optionalReference
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as reverseRelation

class Collection(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider, MainPortraitImageProvider, MainLandscapeImageProvider, OverviewProvider {
    /**
     * Getter with no backing field, so each read calls attr again with the companion's descriptor.
     */
    val name get() = attr(NAME)
    val tmdbCollectionId get() = attr(TMDB_COLLECTION_ID)
    val overview get() = attr(OVERVIEW)
    val lastUpdate get() = attr(LAST_UPDATE)
    val images get() = attr(IMAGES)
    val items get() = attr(ITEMS)
    val femaShortId get() = attr(FEMA_SHORT_ID)
    val bestPosterImage get() = attr(BEST_POSTER_IMAGE)
    val bestBackdropImage get() = attr(BEST_BACKDROP_IMAGE)
    val bestClearPosterImage get() = attr(BEST_CLEAR_POSTER_IMAGE)
    val bestClearBackdropImage get() = attr(BEST_CLEAR_BACKDROP_IMAGE)

    /**
     * The cast exposes the name attribute as the CharSequence observable NameProvider expects;
     * values here are not keyed by user, unlike ConsumedEntity's tagged attributes.
     */
    override fun getName(user: User) = name as Observable<CharSequence>

    override fun getOverview(user: User) = overview as Observable<CharSequence>
    /**
     * Both image providers delegate to imported extensions called on this collection; the user is
     * not passed on.
     */
    override fun getMainPortraitImage(user: User) = getBestPosterPreferClear()
    override fun getMainLandscapeImage(user: User) = getBestBackdropPreferClear()

    /**
     * Registers the type under a fixed uid string with ::Collection as the factory; the
     * descriptors below are created once, when the companion initializes.
     */
    companion object : EntityType2<Collection>(Collection::class, "40881068-3856-11e6-9853-bGKgG6YLsDIeDy5KCqUk7CTb", ::Collection) {
        //A object's attributes
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fiveDaysMillis, "name", true)
        val TMDB_COLLECTION_ID = getBaseInstance("TmdbCollectionId", LongTypeAdapter.nullable(), EntityConfig.fiveDaysMillis, "ids/tmdb_collection_id")
        // Same setup as NAME, except that loadedByDefault is switched off on the returned
        // descriptor through apply.
        val OVERVIEW = getBaseInstance("Overview", StringType.nullable(), EntityConfig.fiveDaysMillis, "overview", true).apply { loadedByDefault = false }
        val LAST_UPDATE = getBaseInstance("LastUpdate", InstantType.nullable(), EntityConfig.fiveDaysMillis, "last_update")
        // Set-valued relations defined through the attribute on the other type:
        // Images_Aggregation.ENTITY here, and Movie.COLLECTION for ITEMS.
        val IMAGES = reverseRelation<Images_Aggregation>("Images", Images_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "images")
        val ITEMS = reverseRelation<Movie>("Items", Movie.COLLECTION, EntityConfig.fiveDaysMillis, "items")
        // The only non-nullable type and fifteen-day period in this type; every other attribute
        // uses fiveDaysMillis.
        val FEMA_SHORT_ID = getBaseInstance("FEMAShortId", StringType, EntityConfig.fifteenDaysMillis, "ids/fema_short_id")
        val BEST_POSTER_IMAGE = optionalReference("BestPosterImage", Image, EntityConfig.fiveDaysMillis, "best_poster_image", true)
        val BEST_BACKDROP_IMAGE = optionalReference("BestBackdropImage", Image, EntityConfig.fiveDaysMillis, "best_backdrop_image", true)
        val BEST_CLEAR_POSTER_IMAGE = optionalReference("BestClearPosterImage", Image, EntityConfig.fiveDaysMillis, "best_clear_poster_image", true)
        val BEST_CLEAR_BACKDROP_IMAGE = optionalReference("BestClearBackdropImage", Image, EntityConfig.fiveDaysMillis, "best_clear_backdrop_image", true)
    }

}
