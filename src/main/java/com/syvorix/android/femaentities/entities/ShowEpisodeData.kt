package com.syvorix.android.femaentities.entities

import app.data.async.thenOrNull
import app.db.types.BigDecimalTypeAdapter
import app.db.types.BooleanTypeAdapter
import app.db.types.LongTypeAdapter
import app.db.types.MapType
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType
import app.entity.ReadOnlyEntity
import app.model.CachePolicy
import app.entity.accessor.CertificationProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.OverviewProvider
import app.entity.accessor.ReleaseDateProvider
import app.entity.accessor.RuntimeProvider
import app.entity.accessor.YearProvider
import app.view.binding.mapToSet
import java.math.BigDecimal

/**
 * A read-only episode record. Each attribute is looked up through a descriptor declared in the
 * companion, which also serves as the entity type passed to ReadOnlyEntity.
 */
class ShowEpisodeData(uid: String) : ReadOnlyEntity(uid, Companion),
    NameProvider,
    OverviewProvider, RuntimeProvider, ReleaseDateProvider, YearProvider,
    CertificationProvider {


    /**
     * Each getter is a computed property, so attr() is called again on every access rather than
     * stored in a field.
     */
    val tmdbEpisodeId: Attribute<Long> get() = attr(TMDB_EPISODE_ID)
    val theTvdbEpisodeId: Attribute<Long> get() = attr(THE_TVDB_EPISODE_ID)
    val imdbId: Attribute<String> get() = attr(IMDB_ID)
    val tmdbRating: Attribute<ScoreRating> get() = attr(TMDB_RATING)
    val thetvdbRating: Attribute<ScoreRating> get() = attr(THETVDB_RATING)
    val traktRating: Attribute<TenStarsRating> get() = attr(TRAKT_RATING)
    val show: Attribute<Show> get() = attr(SHOW)
    val preferredShowEpisode: Attribute<ShowEpisode> get() = attr(PREFERRED_SHOW_EPISODE)
    val name: Attribute<String> get() = attr(NAME)
    val overview: Attribute<String> get() = attr(OVERVIEW)
    val screenedTheatrically: Attribute<Boolean> get() = attr(
        SCREENED_THEATRICALLY
    )
    val productionCode: Attribute<String> get() = attr(PRODUCTION_CODE)
    val runtime: Attribute<TimeInterval> get() = attr(RUNTIME)
    val bestStill: Attribute<Image> get() = attr(BEST_STILL_IMAGE)
    val firstTvAiring: Attribute<TvAiringInfo> get() = attr(FIRST_TV_AIRING)
    val certifications: Attribute<Set<EntityCertification_Aggregation>>
        get() = attr(CERTIFICATIONS)
    val infoProvider: Attribute<InfoProvider> get() = attr(INFO_PROVIDER)
    val cast: Attribute<Set<ActedIn_Aggregation>> get() = attr(CAST)
    val crew: Attribute<Set<WorkedOn_Aggregation>> get() = attr(CREW)
    val directors: Attribute<List<Person>> get() = attr(DIRECTORS)
    val writers: Attribute<List<Person>> get() = attr(WRITERS)
    val videos: Attribute<Set<EntityVideo_Aggregation>> get() = attr(VIDEOS)
    val images: Attribute<Set<Images_Aggregation>> get() = attr(IMAGES)
    /**
     * Keys are BigDecimal, whose equals compares scale too: 8.0 and 8.00 are different keys, so a
     * lookup must use the same scale the data was stored with.
     */
    val everyfadRating: Attribute<Map<BigDecimal, Long>> get() = attr(EVERYFAD_RATING)


    /**
     * These provider overrides ignore the user and return the same attribute for every user.
     */
    override fun getName(user: User) = name

    override fun getOverview(user: User) = overview

    override fun getRuntime(user: User) = runtime

    /**
     * The release date comes only from the first TV airing; the user argument is not used.
     */
    override fun getReleaseDate(user: User) = firstTvAiring.thenOrNull {
        it.date
    }

    /**
     * Ordering goes through getReleaseDate, so it always follows the first TV airing; changing the
     * release-date source changes the ordering as well.
     */
    override fun getReleaseDateForOrdering(user: User) = getReleaseDate(user).thenOrNull {
        it.timestampForOrdering
    }

    /**
     * Each aggregation's certification is mapped into a set exposed to CertificationProvider; the
     * user is not consulted.
     */
    override fun getCertification(user: User) =
        certifications.mapToSet {
            it.certification
        }

    /**
     * This returns the release date itself, with no year taken from it, so getYear and
     * getReleaseDate give the same value.
     */
    override fun getYear(user: User) = getReleaseDate(user)

    companion object : EntityType<ShowEpisodeData>(
        ShowEpisodeData::class,
        "28dfdc44-e91b-11e9-8c34-sineiT5ogorini2r1OiEqM6I",
        ::ShowEpisodeData
    ) {

        val TMDB_EPISODE_ID = getBaseInstance(
            "TmdbEpisodeId", LongTypeAdapter.toAttributeType(), CachePolicy.LONG,
            "ids/tmdb_episode_id"
        )
        val THE_TVDB_EPISODE_ID = getBaseInstance(
            "TvdbEpisodeId", LongTypeAdapter.toAttributeType(), CachePolicy.LONG,
            "ids/thetvdb_episode_id"
        )
        val IMDB_ID = getBaseInstance(
            "ImdbId", StringType.toAttributeType(), CachePolicy.LONG, "ids/imdb_id"
        )
        val TMDB_RATING = attrFor(
            "TmdbRating", ScoreRating.Companion, CachePolicy.SHORT, "ratings/tmdb",
            importance = 100.0
        )
        val THETVDB_RATING = attrFor(
            "TheTvdbRating",
            ScoreRating.Companion,
            CachePolicy.SHORT,
            "ratings/thetvdb",
            importance = 100.0
        )
        val TRAKT_RATING =
            attrFor("TraktRating", TenStarsRating.Companion, CachePolicy.SHORT, "ratings/trakt", importance = 100.0)
        val SHOW = entityAttrFor("Show", Show.Companion, CachePolicy.PERMANENT, "show", importance = 100.0)
        val PREFERRED_SHOW_EPISODE = entityAttrFor(
            "PreferredShowEpisode",
            ShowEpisode.Companion,
            CachePolicy.LONG,
            "preferred_show_episode",
            importance = 100.0
        )
        val NAME = getBaseInstance(
            "Name", StringType.toAttributeType(), CachePolicy.SHORT, "name",
            isStaticallyFetched = true
        )
        val OVERVIEW = getBaseInstance(
            "Overview", StringType.toAttributeType(), CachePolicy.SHORT, "overview",
            isStaticallyFetched = true
        )
        val SCREENED_THEATRICALLY = getBaseInstance(
            "ScreenedTheatrically", BooleanTypeAdapter.toAttributeType(), CachePolicy.LONG,
            "screened_theatrically"
        )
        val PRODUCTION_CODE = getBaseInstance(
            "ProductionCode", StringType.toAttributeType(), CachePolicy.LONG, "production_code"
        )
        val RUNTIME = attrFor("Runtime", TimeInterval.Companion, CachePolicy.LONG, "runtime")
        val BEST_STILL_IMAGE = attrFor(
            "BestStill",
            Image.Companion,
            CachePolicy.SHORT,
            "best_still",
            isStaticallyFetched = true
        )
        val FIRST_TV_AIRING =
            attrFor("FirstTvAiring", TvAiringInfo.Companion, CachePolicy.SHORT, "first_tv_airing",
                importance = 100.0
            )
        val CERTIFICATIONS = setEntityAttrFor(
            "Certifications",
            EntityCertification_Aggregation.ENTITY,
            CachePolicy.LONG,
            "certifications"
        )
        val INFO_PROVIDER =
            entityAttrFor("InfoProvider", InfoProvider.Companion, CachePolicy.PERMANENT, "info_provider", importance = 100.0)
        val CAST =
            setEntityAttrFor("Cast", ActedIn_Aggregation.ENTITY, CachePolicy.LONG, "cast")
        val CREW = setEntityAttrFor(
            "Crew",
            WorkedOn_Aggregation.ENTITY,
            CachePolicy.LONG,
            "crew"
        )
        val DIRECTORS =
            getBaseInstance("Directors", jsonListOf(Person.Companion), CachePolicy.LONG, "directors")
        val WRITERS = getBaseInstance("Writers", jsonListOf(Person.Companion), CachePolicy.LONG, "writers")
        val VIDEOS =
            setEntityAttrFor("Videos", EntityVideo_Aggregation.ENTITY, CachePolicy.SHORT, "videos")
        val IMAGES =
            setEntityAttrFor("Images", Images_Aggregation.ENTITY, CachePolicy.SHORT, "images")
        // Map type built from separate key and value adapters, BigDecimal keys to Long values.
        val EVERYFAD_RATING = getBaseInstance(
            "EveryFadRating", MapType(
                BigDecimalTypeAdapter,
                LongTypeAdapter
            ), CachePolicy.SHORT, "ratings/everyfad", importance = 100.0
        )

        init {
            // Every attribute except the preferred show episode and the first TV airing is marked as not initialized
            for (attribute in supportedAttributes) {
                // This loop must stay below every attribute declaration. Kotlin runs companion
                // initializers and init blocks in text order, so an earlier init would compare
                // against attributes still null.
                if (attribute != PREFERRED_SHOW_EPISODE && attribute != FIRST_TV_AIRING)
                    attribute.initialized = false
            }
        }
    }

}
