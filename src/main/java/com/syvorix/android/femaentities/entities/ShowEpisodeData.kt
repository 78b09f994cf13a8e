/*
 * Describes a read-only TV show episode entity. Each public property reads one attribute through
 * attr, using a descriptor held in the companion object. The provider overrides build the name,
 * overview, runtime, release dates, year and certifications from those same attributes. The
 * companion also serves as the entity type: it carries the class, an identifier string and the
 * constructor that creates instances from a uid. Its descriptors are built in declaration order,
 * and only after all of them exist does the init block turn off default loading for the supported
 * attributes, except two.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import com.syvorix.android.femaentities.entities.thenOrNull
import app.db.types.BigDecimalTypeAdapter
import app.db.types.BooleanTypeAdapter
import app.db.types.LongTypeAdapter
import app.db.types.MapType
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig
import app.entity.accessor.CertificationProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.OverviewProvider
import app.entity.accessor.ReleaseDateProvider
import app.entity.accessor.RuntimeProvider
import app.entity.accessor.YearProvider
import app.view.binding.mapToSet
import java.math.BigDecimal
import app.entity.csv.EntityListJsonParser
import com.syvorix.android.femaentities.entities.entityAttribute as attrFor
import com.syvorix.android.femaentities.entities.entityAttribute as entityAttrFor
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as setEntityAttrFor
import com.syvorix.android.femaentities.entities.acceptingNull as toAttributeType
import app.data.async.Observable

/**
 * Declares no fields of its own beyond the uid passed to ReadOnlyEntity; every value comes from
 * the attributes named in the companion.
 */
class ShowEpisodeData(uid: String) : ReadOnlyEntity(uid, Companion),
    NameProvider,
    OverviewProvider, RuntimeProvider, ReleaseDateProvider, YearProvider,
    CertificationProvider {


    /**
     * Each property has a custom getter with no backing field, so every read calls attr again with
     * the matching companion descriptor; the property's value type mirrors the adapter or entity
     * type given to that descriptor.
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
    /**
     * The aggregation sets hold link entities rather than bare values; getCertification below
     * unwraps them.
     */
    val certifications: Attribute<Set<EntityCertification_Aggregation>>
        get() = attr(CERTIFICATIONS)
    val infoProvider: Attribute<InfoProvider> get() = attr(INFO_PROVIDER)
    val cast: Attribute<Set<ActedIn_Aggregation>> get() = attr(CAST)
    val crew: Attribute<Set<WorkedOn_Aggregation>> get() = attr(CREW)
    /**
     * Directors and writers are Lists, unlike cast and crew, because their descriptors use
     * EntityListJsonParser instead of setEntityAttrFor.
     */
    val directors: Attribute<List<Person>> get() = attr(DIRECTORS)
    val writers: Attribute<List<Person>> get() = attr(WRITERS)
    val videos: Attribute<Set<EntityVideo_Aggregation>> get() = attr(VIDEOS)
    val images: Attribute<Set<Images_Aggregation>> get() = attr(IMAGES)
    /**
     * Keyed by BigDecimal with Long values, matching the MapType built for EVERYFAD_RATING.
     */
    val everyfadRating: Attribute<Map<BigDecimal, Long>> get() = attr(EVERYFAD_RATING)


    /**
     * Returns the name attribute itself, cast to an Observable of CharSequence; the cast makes no
     * copy. None of these overrides reads user.
     */
    override fun getName(user: User) = name as Observable<CharSequence>

    override fun getOverview(user: User) = overview as Observable<CharSequence>

    override fun getRuntime(user: User) = runtime

    /**
     * Derived from the first TV airing through thenOrNull, which picks out its date, so the
     * release date follows that attribute rather than a stored field.
     */
    override fun getReleaseDate(user: User) = firstTvAiring.thenOrNull {
        it.date
    }

    /**
     * Builds on getReleaseDate rather than on firstTvAiring directly, so both values stay tied to
     * the same date before timestampForOrdering is taken.
     */
    override fun getReleaseDateForOrdering(user: User) = getReleaseDate(user).thenOrNull {
        it.timestampForOrdering
    }

    /**
     * Maps each certification aggregation to its certification with mapToSet.
     */
    override fun getCertification(user: User) =
        certifications.mapToSet {
            it.certification
        }

    /**
     * The year is the release date observable itself; no separate year is extracted here.
     */
    override fun getYear(user: User) = getReleaseDate(user)

    /**
     * The companion is the entity type: ::ShowEpisodeData is the factory that builds an instance
     * from a uid, and the string is the type's identifier.
     */
    companion object : EntityType<ShowEpisodeData>(
        ShowEpisodeData::class,
        "28dfdc44-e91b-11e9-8c34-sineiT5ogorini2r1OiEqM6I",
        ::ShowEpisodeData
    ) {
        /** This companion as the static field the Java entity classes read ({@code ShowEpisodeData.COMPANION}). */
        @JvmField val COMPANION = this

        // getBaseInstance takes a name, a type adapter, an EntityConfig duration and a
        // slash-separated path; toAttributeType is acceptingNull under an import alias.
        val TMDB_EPISODE_ID = getBaseInstance(
            "TmdbEpisodeId", LongTypeAdapter.toAttributeType(), EntityConfig.fifteenDaysMillis,
            "ids/tmdb_episode_id"
        )
        val THE_TVDB_EPISODE_ID = getBaseInstance(
            "TvdbEpisodeId", LongTypeAdapter.toAttributeType(), EntityConfig.fifteenDaysMillis,
            "ids/thetvdb_episode_id"
        )
        val IMDB_ID = getBaseInstance(
            "ImdbId", StringType.toAttributeType(), EntityConfig.fifteenDaysMillis, "ids/imdb_id"
        )
        // attrFor and entityAttrFor are both entityAttribute under two import aliases, and they
        // take the value type's companion instead of an adapter. The three ratings, the show
        // links, the first TV airing, the info provider and the EveryFad rating pass weight =
        // 100.0.
        val TMDB_RATING = attrFor(
            "TmdbRating", ScoreRating.Companion, EntityConfig.twoDaysMillis, "ratings/tmdb",
            weight = 100.0
        )
        val THETVDB_RATING = attrFor(
            "TheTvdbRating",
            ScoreRating.Companion,
            EntityConfig.twoDaysMillis,
            "ratings/thetvdb",
            weight = 100.0
        )
        val TRAKT_RATING =
            attrFor("TraktRating", TenStarsRating.Companion, EntityConfig.twoDaysMillis, "ratings/trakt", weight = 100.0)
        val SHOW = entityAttrFor("Show", Show.Companion, EntityConfig.sixtyDaysMillis, "show", weight = 100.0)
        val PREFERRED_SHOW_EPISODE = entityAttrFor(
            "PreferredShowEpisode",
            ShowEpisode.Companion,
            EntityConfig.fifteenDaysMillis,
            "preferred_show_episode",
            weight = 100.0
        )
        // Name, overview and the best still are declared nullable; the other descriptors don't
        // pass nullable.
        val NAME = getBaseInstance(
            "Name", StringType.toAttributeType(), EntityConfig.twoDaysMillis, "name",
            nullable = true
        )
        val OVERVIEW = getBaseInstance(
            "Overview", StringType.toAttributeType(), EntityConfig.twoDaysMillis, "overview",
            nullable = true
        )
        val SCREENED_THEATRICALLY = getBaseInstance(
            "ScreenedTheatrically", BooleanTypeAdapter.toAttributeType(), EntityConfig.fifteenDaysMillis,
            "screened_theatrically"
        )
        val PRODUCTION_CODE = getBaseInstance(
            "ProductionCode", StringType.toAttributeType(), EntityConfig.fifteenDaysMillis, "production_code"
        )
        val RUNTIME = attrFor("Runtime", TimeInterval.Companion, EntityConfig.fifteenDaysMillis, "runtime")
        val BEST_STILL_IMAGE = attrFor(
            "BestStill",
            Image.Companion,
            EntityConfig.twoDaysMillis,
            "best_still",
            nullable = true
        )
        val FIRST_TV_AIRING =
            attrFor("FirstTvAiring", TvAiringInfo.COMPANION, EntityConfig.twoDaysMillis, "first_tv_airing",
                weight = 100.0
            )
        // setEntityAttrFor is aggregationSetAttribute, typed by the aggregation class and given
        // its ENTITY; cast, crew, videos and images are built the same way.
        val CERTIFICATIONS = setEntityAttrFor<EntityCertification_Aggregation>(
            "Certifications",
            EntityCertification_Aggregation.ENTITY,
            EntityConfig.fifteenDaysMillis,
            "certifications"
        )
        val INFO_PROVIDER =
            entityAttrFor("InfoProvider", InfoProvider.Companion, EntityConfig.sixtyDaysMillis, "info_provider", weight = 100.0)
        val CAST =
            setEntityAttrFor<ActedIn_Aggregation>("Cast", ActedIn_Aggregation.ENTITY, EntityConfig.fifteenDaysMillis, "cast")
        val CREW = setEntityAttrFor<WorkedOn_Aggregation>(
            "Crew",
            WorkedOn_Aggregation.ENTITY,
            EntityConfig.fifteenDaysMillis,
            "crew"
        )
        // Each list parser takes the Person companion, the types supportedTypesOf reports for it,
        // and null as its third argument.
        val DIRECTORS =
            getBaseInstance("Directors", EntityListJsonParser(Person.Companion, supportedTypesOf(Person.Companion), null), EntityConfig.fifteenDaysMillis, "directors")
        val WRITERS = getBaseInstance("Writers", EntityListJsonParser(Person.Companion, supportedTypesOf(Person.Companion), null), EntityConfig.fifteenDaysMillis, "writers")
        val VIDEOS =
            setEntityAttrFor<EntityVideo_Aggregation>("Videos", EntityVideo_Aggregation.ENTITY, EntityConfig.twoDaysMillis, "videos")
        val IMAGES =
            setEntityAttrFor<Images_Aggregation>("Images", Images_Aggregation.ENTITY, EntityConfig.twoDaysMillis, "images")
        // Pairs BigDecimalTypeAdapter for the keys with LongTypeAdapter for the values.
        val EVERYFAD_RATING = getBaseInstance(
            "EveryFadRating", MapType(
                BigDecimalTypeAdapter,
                LongTypeAdapter
            ), EntityConfig.twoDaysMillis, "ratings/everyfad", weight = 100.0
        )

        // Must stay after every descriptor above: companion initializers run in textual order, so
        // if this block came earlier, PREFERRED_SHOW_EPISODE and FIRST_TV_AIRING would still be
        // null when compared.
        init {
            // Every attribute except the preferred show episode and the first TV airing is marked as not initialized
            for (attribute in supportedAttributes) {
                // Compared with !=, so equality rather than identity decides which attributes keep
                // their default; those two are left unchanged, not set to true.
                if (attribute != PREFERRED_SHOW_EPISODE && attribute != FIRST_TV_AIRING)
                    attribute.loadedByDefault = false
            }
        }
    }

}
