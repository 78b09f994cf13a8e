/*
 * Defines a read-only show season entity. Its companion registers the entity type and builds one
 * attribute descriptor per stored field, each from a type adapter, parser or entity type, an
 * EntityConfig duration and a path string. The instance getters read values by passing those
 * descriptors to attr. The provider overrides build name, overview, release date, ordering
 * timestamp and year from those getters, and every date-derived value comes from the first TV
 * airing.
 */
package com.syvorix.android.femaentities.entities

import com.syvorix.android.femaentities.entities.BooleanTypeAdapter as BooleanType
import com.syvorix.android.femaentities.entities.LongTypeAdapter as LongType
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.entity.accessor.OverviewProvider
import app.entity.accessor.ReleaseDateProvider
import app.entity.accessor.YearProvider
import app.entity.csv.PairListParser
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.thenOrNull
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as aggregationSet
import com.syvorix.android.femaentities.entities.entityAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.nullableEntityAttribute

/**
 * The companion passed to ReadOnlyEntity is what attr resolves against. None of the provider
 * overrides below use their User argument.
 */
class ShowSeasonData(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider, OverviewProvider, ReleaseDateProvider, YearProvider {

    /**
     * Each getter calls attr again on every access, so its value type follows from whatever
     * adapter, parser or entity type built the matching companion descriptor.
     */
    val tmdbEpisodeGroupGroupId            get() = attr(TMDB_EPISODEGROUP_GROUPID)
    val tmdbSeasonId                       get() = attr(TMDB_SEASON_ID)
    val theTvdbSeasonId                    get() = attr(THE_TVDB_SEASON_ID)
    val show                               get() = attr(SHOW)
    val preferredShowSeason                get() = attr(PREFERRED_SHOW_SEASON)
    val name                               get() = attr(NAME)
    val overview                           get() = attr(OVERVIEW)
    val screenedTheatrically               get() = attr(SCREENED_THEATRICALLY)
    val bestPosterImage                    get() = attr(BEST_POSTER_IMAGE)
    val bestBackdropImage                  get() = attr(BEST_BACKDROP_IMAGE)
    val bestClearPosterImage               get() = attr(BEST_CLEAR_POSTER_IMAGE)
    val bestClearBackdropImage             get() = attr(BEST_CLEAR_BACKDROP_IMAGE)
    val firstTvAiring                      get() = attr(FIRST_TV_AIRING)
    val infoProvider                       get() = attr(INFO_PROVIDER)
    val showEpisodes                       get() = attr(SHOW_EPISODES)
    val cast                               get() = attr(CAST)
    val crew                               get() = attr(CREW)
    val videos                             get() = attr(VIDEOS)
    val images                             get() = attr(IMAGES)

    /**
     * The name observable is cast unchecked to Observable<CharSequence>, and getOverview does the
     * same with overview.
     */
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>
    override fun getOverview(user: User): Observable<CharSequence> = overview as Observable<CharSequence>
    /**
     * thenOrNull maps the first TV airing to its date. getReleaseDateForOrdering chains a second
     * thenOrNull onto this to reach timestampForOrdering, so both depend only on FIRST_TV_AIRING.
     */
    override fun getReleaseDate(user: User) = firstTvAiring.thenOrNull { it.date }
    override fun getReleaseDateForOrdering(user: User) = getReleaseDate(user).thenOrNull { it.timestampForOrdering }
    /**
     * Returns the same observable that getReleaseDate builds, so callers asking for the year
     * receive the date value.
     */
    override fun getYear(user: User) = getReleaseDate(user)

    /**
     * Registers the entity with its class, its identifier string and the constructor reference
     * used to build instances from a uid.
     */
    companion object : EntityType2<ShowSeasonData>(ShowSeasonData::class, "dfaa614b-e919-11e9-8c34-kMQu7gvQAPNXLxd6TsoFgUEX", ::ShowSeasonData) {
        /** This companion as the static field the Java entity classes read ({@code ShowSeasonData.COMPANION}). */
        @JvmField val COMPANION = this
        //ids
        val TMDB_EPISODEGROUP_GROUPID = getBaseInstance("TmdbEpisodegroupGroupid", StringType.nullable(), EntityConfig.fiveDaysMillis, "ids/tmdb_episodegroup_groupid")
        // Like the id above it, each external id uses a nullable adapter with the five-day config,
        // and its path starts with ids/.
        val TMDB_SEASON_ID            = getBaseInstance("TmdbSeasonId"           , LongType.nullable()  , EntityConfig.fiveDaysMillis, "ids/tmdb_season_id")
        val THE_TVDB_SEASON_ID        = getBaseInstance("TvdbSeasonId"           , LongType.nullable()  , EntityConfig.fiveDaysMillis, "ids/thetvdb_season_id")

        //data
        val SHOW                    = entityAttribute("Show"                        , Show                  , EntityConfig.fifteenDaysMillis, "show"                 , weight = 100.0)
        // Like SHOW, this links to another entity type with weight 100.0, but it uses the five-day
        // config where SHOW uses fifteen days.
        val PREFERRED_SHOW_SEASON   = entityAttribute("PreferredShowSeason"         , ShowSeason            , EntityConfig.fiveDaysMillis , "preferred_show_season", weight = 100.0)
        // Passes nullable = true on top of a nullable string adapter, whereas
        // SCREENED_THEATRICALLY relies on the nullable adapter alone.
        val NAME                    = getBaseInstance("Name"                        , StringType.nullable() , EntityConfig.fiveDaysMillis , "name"                 , nullable = true)
        // apply clears loadedByDefault while the companion is still initialising, before any
        // getter can read the descriptor.
        val OVERVIEW                = getBaseInstance("Overview"                    , StringType.nullable() , EntityConfig.fiveDaysMillis , "overview"             , nullable = true).apply { loadedByDefault = false }
        val SCREENED_THEATRICALLY   = getBaseInstance("ScreenedTheatrically"        , BooleanType.nullable(), EntityConfig.fiveDaysMillis , "screened_theatrically")

        //images
        val BEST_POSTER_IMAGE         = nullableEntityAttribute("BestPosterImage"       , Image, EntityConfig.fiveDaysMillis, "best_poster_image"        , nullable = true)
        // All four image attributes share the Image type, the five-day config and nullable = true.
        val BEST_BACKDROP_IMAGE       = nullableEntityAttribute("BestBackdropImage"     , Image, EntityConfig.fiveDaysMillis, "best_backdrop_image"      , nullable = true)
        val BEST_CLEAR_POSTER_IMAGE   = nullableEntityAttribute("BestClearPosterImage"  , Image, EntityConfig.fiveDaysMillis, "best_clear_poster_image"  , nullable = true)
        val BEST_CLEAR_BACKDROP_IMAGE = nullableEntityAttribute("BestClearBackdropImage", Image, EntityConfig.fiveDaysMillis, "best_clear_backdrop_image", nullable = true)

        //info
        val FIRST_TV_AIRING       = nullableEntityAttribute("FirstTvAiring", TvAiringInfo.COMPANION, EntityConfig.fiveDaysMillis , "first_tv_airing", weight = 100.0)
        val INFO_PROVIDER         = entityAttribute("InfoProvider"         , InfoProvider, EntityConfig.fifteenDaysMillis, "info_provider"  , weight = 100.0)
        // Parsed by a PairListParser built from the episode type companion and ShowEpisode. Like
        // OVERVIEW, its loadedByDefault is cleared at creation.
        val SHOW_EPISODES         = getBaseInstance("ShowEpisodes", PairListParser(ShowEpisodeType.Companion, ShowEpisode, null, 4), EntityConfig.fiveDaysMillis, "show_episodes", weight = 100.0).apply { loadedByDefault = false }

        //aggregations
        val CAST   = aggregationSet<ActedIn_Aggregation>("Cast"  , ActedIn_Aggregation.ENTITY    , EntityConfig.fiveDaysMillis, "cast")
        // Each aggregation set is typed by its aggregation class and takes that class's ENTITY
        // descriptor.
        val CREW   = aggregationSet<WorkedOn_Aggregation>("Crew"  , WorkedOn_Aggregation.ENTITY   , EntityConfig.fiveDaysMillis, "crew")
        val VIDEOS = aggregationSet<EntityVideo_Aggregation>("Videos", EntityVideo_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "videos")
        val IMAGES = aggregationSet<Images_Aggregation>("Images", Images_Aggregation.ENTITY     , EntityConfig.fiveDaysMillis, "images")
    }
}
