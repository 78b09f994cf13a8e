/*
 * Describes a read-only video entity whose values are exposed as Attribute objects, each fetched
 * through attr with a descriptor declared once in the companion object. The companion also acts as
 * the entity type, and the one-argument constructor passes it in as metadata. Each descriptor
 * gives the attribute's name, its value type, an EntityConfig duration and a path string such as
 * "stats/view_count". getName reuses the name attribute to satisfy NameProvider.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.BooleanTypeAdapter
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.EntityTypeMetadata
import app.entity.ReadOnlyEntity
import app.entity.accessor.NameProvider
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import app.data.async.Observable

open class VideoSource : ReadOnlyEntity, NameProvider {

    /**
     * Uses the companion object as this entity's type metadata. Because the class is open, a
     * subclass can pass other metadata through the second constructor instead.
     */
    constructor(uid: String) : super(uid, Companion)
    constructor(uid: String, entityTypeMetadata: EntityTypeMetadata) : super(uid, entityTypeMetadata)

    /**
     * Each getter calls attr on every access rather than storing the result, so it only needs the
     * companion descriptors to exist, and they do once the companion has been initialised.
     */
    val type: Attribute<VideoType> get() = attr(TYPE)
    val keywords: Attribute<Set<Keywords_Aggregation>> get() = attr(KEYWORDS)
    val images: Attribute<Set<Images_Aggregation>> get() = attr(IMAGES)
    val tmdbVideoSourceId: Attribute<String?> get() = attr(TMDB_VIDEO_SOURCE_ID)
    val projectionType: Attribute<ProjectionType> get() = attr(PROJECTION_TYPE)
    val immersionLevel: Attribute<ImmersionLevel> get() = attr(IMMERSION_LEVEL)
    val name: Attribute<String?> get() = attr(NAME)
    /**
     * Returns the same name attribute cast to Observable<CharSequence>, which works because a
     * String value is a CharSequence; no separate attribute is created.
     */
    override fun getName(user: User) = name as Observable<CharSequence>
    val overview: Attribute<String?> get() = attr(OVERVIEW)
    val runtime: Attribute<TimeInterval?> get() = attr(RUNTIME)
    val width: Attribute<Long?> get() = attr(WIDTH)
    val height: Attribute<Long?> get() = attr(HEIGHT)
    val locale: Attribute<Locale> get() = attr(LOCALE)
    val isEmbeddable: Attribute<Boolean?> get() = attr(IS_EMBEDDABLE)
    val youtubeViewCount: Attribute<Long?> get() = attr(VIEW_COUNT)
    val youtubeCommentCount: Attribute<Long?> get() = attr(COMMENT_COUNT)
    val youtubeFavoriteCount: Attribute<Long?> get() = attr(FAVORITE_COUNT)
    val youtubeRating: Attribute<LikeDislikeRating?> get() = attr(RATING)

    /**
     * Hands EntityType2 this class, a fixed uid string and the constructor reference
     * ::VideoSource; the descriptors below are members of this type.
     */
    companion object : EntityType2<VideoSource>(VideoSource::class, "3f2d9007-385c-11e6-9853-4cjbhXOEpIp7t09ZGRHsQKBn", ::VideoSource) {

        // Plain values use getBaseInstance with a type adapter made nullable through the
        // acceptingNull alias, so these attributes may hold null.
        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.twoDaysMillis, "name")
        val TMDB_VIDEO_SOURCE_ID = getBaseInstance("TmdbVideoId", StringType.nullable(), EntityConfig.twoDaysMillis, "ids/tmdb_video_source_id")
        val WIDTH = getBaseInstance("Width", LongTypeAdapter.nullable(), EntityConfig.twoDaysMillis, "width")
        val HEIGHT = getBaseInstance("Height", LongTypeAdapter.nullable(), EntityConfig.twoDaysMillis, "height")
        // entityAttribute takes a type such as TimeInterval instead of a type adapter. Most of
        // these pass fifteenDaysMillis, with RATING the exception at twoDaysMillis.
        val RUNTIME = entityAttribute("Runtime", TimeInterval, EntityConfig.fifteenDaysMillis, "runtime")
        val LOCALE = entityAttribute("Locale", Locale, EntityConfig.fifteenDaysMillis, "locale")
        val TYPE = entityAttribute("Type", VideoType, EntityConfig.fifteenDaysMillis, "type")
        val OVERVIEW = getBaseInstance("Overview", StringType.nullable(), EntityConfig.twoDaysMillis, "overview")
        val PROJECTION_TYPE = entityAttribute("ProjectionType", ProjectionType, EntityConfig.fifteenDaysMillis, "projection_type")
        val IMMERSION_LEVEL = entityAttribute("ImmersionLevel", ImmersionLevel, EntityConfig.fifteenDaysMillis, "immersion_level")
        val IS_EMBEDDABLE = getBaseInstance("IsEmbeddable", BooleanTypeAdapter.nullable(), EntityConfig.twoDaysMillis, "is_embeddable")
        val VIEW_COUNT = getBaseInstance("ViewCount", LongTypeAdapter.nullable(), EntityConfig.twoDaysMillis, "stats/view_count")
        val COMMENT_COUNT = getBaseInstance("CommentsCount", LongTypeAdapter.nullable(), EntityConfig.twoDaysMillis, "stats/comment_count")
        val FAVORITE_COUNT = getBaseInstance("FavoriteCount", LongTypeAdapter.nullable(), EntityConfig.twoDaysMillis, "stats/favorite_count")
        val RATING = entityAttribute("Rating", LikeDislikeRating, EntityConfig.twoDaysMillis, "stats/rating")
        // Set-valued attributes use aggregationSetAttribute, typed by the aggregation class and
        // given that class's ENTITY.
        val IMAGES = aggregationSetAttribute<Images_Aggregation>("Images", Images_Aggregation.ENTITY, EntityConfig.twoDaysMillis, "images")
        val KEYWORDS = aggregationSetAttribute<Keywords_Aggregation>("Keywords", Keywords_Aggregation.ENTITY, EntityConfig.twoDaysMillis, "keywords")
    }
}
