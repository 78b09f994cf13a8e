/*
 * Models a movie as a read-only entity whose values are all exposed as typed attributes, each
 * backed by a descriptor registered in the companion object. A descriptor carries a display name,
 * a value parser or related entity type, a millisecond span from EntityConfig and a
 * slash-separated path such as ids/imdb_id. Instance getters only resolve a descriptor through
 * attr, so nothing is read until a caller observes the returned Attribute. The provider overrides
 * adapt these attributes, or per-user helpers such as consumptionsForMovie, personalNote and
 * certifications, to the shared accessor interfaces. Constructing a Movie passes the companion to
 * ReadOnlyEntity, so every descriptor is initialised before any instance exists.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.thenOrNull
import app.db.types.BigDecimalTypeAdapter
import app.db.types.BooleanTypeAdapter
import app.db.types.DoubleTypeAdapter
import app.db.types.InstantType
import app.db.types.IntTypeAdapter
import app.db.types.LongTypeAdapter
import app.db.types.MapType
import app.db.types.StringType
import app.core2.EntityConfig
import app.core2.LocaleMap
import app.entity.accessor.CertificationProvider
import app.entity.accessor.ColorProvider
import app.entity.accessor.ConsumedProvider
import app.entity.accessor.MainLandscapeImageProvider
import app.entity.accessor.MainPortraitImageProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.PersonalNoteProvider
import app.entity.accessor.PopularityProvider
import app.entity.accessor.ReleaseDateProvider
import app.entity.accessor.RuntimeProvider
import app.entity.accessor.TaglineProvider
import app.entity.accessor.YearProvider
import app.entity.csv.EntityListJsonParser
import app.entity.csv.LocaleValuesParser
import app.entities.userdata.consumptionsForMovie
import app.view.binding.isNotEmpty
import app.entities.userdata.certifications
import app.entities.userdata.getBestBackdropPreferClear as mainLandscapeImage
import app.entities.userdata.getReleaseDateForOrdering as releaseDateForOrdering
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as getIDCollection
import com.syvorix.android.femaentities.entities.nullable
import app.entities.userdata.personalNote
import org.threeten.bp.Instant as DateTime
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Holds only its uid; every other value is looked up lazily by descriptor, and the companion
 * passed to ReadOnlyEntity supplies the entity type and the factory that builds instances.
 */
class Movie(uid: String) :
    ReadOnlyEntity(uid, Movie),
    NameProvider,
    MainPortraitImageProvider,
    MainLandscapeImageProvider,
    YearProvider,
    ReleaseDateProvider,
    RuntimeProvider,
    CertificationProvider,
    TaglineProvider,
    ConsumedProvider,
    PopularityProvider,
    PersonalNoteProvider,
    ColorProvider
{
    // Full display name; getName hands out this same attribute viewed as a CharSequence.
    val name: Attribute<String>
        get() = attr(NAME)

    // Read from its own path, name_without_article, rather than derived from name here.
    val nameWithoutArticle: Attribute<String>
        get() = attr(NAME_WITHOUT_ARTICLE)

    // Returns the whole first public release date rather than a separate year value, so year and
    // release date always come from the same source.
    override fun getYear(user: User): Observable<Temporal?> =
        getReleaseDate(user)

    // The safe call turns a missing ReleaseInfo into a null date instead of failing, so a movie
    // with no first public release yields null.
    override fun getReleaseDate(user: User): Observable<Temporal?> =
        firstPublicReleaseInfo.thenOrNull { it?.date }

    val isAdult: Attribute<Boolean?>
        get() = attr(IS_ADULT)

    val tvGuideId: Attribute<Long?>
        get() = attr(TV_GUIDE_ID)

    val tvComId: Attribute<String?>
        get() = attr(TV_COM_ID)

    // The cast is unchecked because of generic erasure, so a descriptor whose parser produced
    // another value type would only fail when values are read.
    val alternativeNames: Attribute<LocaleMap<String>?>
        get() = attr(ALTERNATIVE_NAMES) as Attribute<LocaleMap<String>?>

    val collection: Attribute<Collection?>
        get() = attr(COLLECTION)

    // This and the following sets are aggregation entities linking the movie to related records,
    // each declared in the companion through getIDCollection.
    val images: Attribute<Set<Images_Aggregation>>
        get() = attr(IMAGES)

    val cast: Attribute<Set<ActedIn_Aggregation>>
        get() = attr(CAST)

    val crew: Attribute<Set<WorkedOn_Aggregation>?>
        get() = attr(CREW)

    val videos: Attribute<Set<EntityVideo_Aggregation>>
        get() = attr(VIDEOS)

    val keywords: Attribute<Set<Keywords_Aggregation>?>
        get() = attr(KEYWORDS)

    val productionCompanies: Attribute<Set<ProductionCompanies_Aggregation>?>
        get() = attr(PRODUCTION_COMPANIES)

    val productionCountries: Attribute<Set<ProductionCountries_Aggregation>>
        get() = attr(PRODUCTION_COUNTRIES)

    val spokenLocales: Attribute<Set<LocalizedSpokenLocales_Aggregation>?>
        get() = attr(SPOKEN_LOCALES)

    // Returned unchanged by getRuntime for every user.
    val runtime: Attribute<TimeInterval?>
        get() = attr(RUNTIME)

    // Its descriptor sets loadedByDefault to false, unlike most attributes here.
    val overview: Attribute<String?>
        get() = attr(OVERVIEW)

    val tagline: Attribute<String?>
        get() = attr(TAGLINE)

    val originalLocale: Attribute<Locale?>
        get() = attr(ORIGINAL_LOCALE)

    val wikipediaArticleGroup: Attribute<WikipediaArticleGroup?>
        get() = attr(WIKIPEDIA_ARTICLE_GROUP)

    val lastUpdate: Attribute<DateTime?>
        get() = attr(LAST_UPDATE)

    val imdbId: Attribute<String?>
        get() = attr(IMDB_ID)

    val tmdbMovieId: Attribute<Long?>
        get() = attr(TMDB_MOVIE_ID)

    val facebookId: Attribute<String?>
        get() = attr(FACEBOOK_ID)

    val instagramId: Attribute<String?>
        get() = attr(INSTAGRAM_ID)

    val twitterId: Attribute<String?>
        get() = attr(TWITTER_ID)

    val traktId: Attribute<Long?>
        get() = attr(TRAKT_ID)

    val rottenTomatoesId: Attribute<String?>
        get() = attr(ROTTEN_TOMATOES_ID)

    val metacriticId: Attribute<String?>
        get() = attr(METACRITIC_ID)

    val netflixId: Attribute<Long?>
        get() = attr(NETFLIX_ID)

    val googlePlusId: Attribute<String?>
        get() = attr(GOOGLE_PLUS_ID)

    val officialWebsite: Attribute<Website?>
        get() = attr(OFFICIAL_WEBSITE)

    val femaShortId: Attribute<String?>
        get() = attr(FEMA_SHORT_ID)

    // Keyed by BigDecimal, whose equals compares scale, so a lookup with 4.50 does not find an
    // entry parsed as 4.5.
    val everyFadRating: Attribute<Map<BigDecimal, Long>?>
        get() = attr(EVERYFAD_RATING)

    val tmdbRating: Attribute<ScoreRating?>
        get() = attr(TMDB_RATING)

    val traktRating: Attribute<TenStarsRating?>
        get() = attr(TRAKT_RATING)

    // Kept separately from femaPopularity; getPopularity reads only the latter.
    val tmdbPopularity: Attribute<Double?>
        get() = attr(TMDB_POPULARITY)

    val femaPopularity: Attribute<Double?>
        get() = attr(FEMA_POPULARITY)

    val status: Attribute<MovieStatus?>
        get() = attr(STATUS)

    val genres: Attribute<Set<Genre_Aggregation>?>
        get() = attr(GENRES)

    // Held as a List parsed from JSON, unlike the aggregation sets used for cast and crew.
    val directors: Attribute<List<Person>?>
        get() = attr(DIRECTORS)

    val budget: Attribute<MoneyAmount?>
        get() = attr(BUDGET)

    val revenue: Attribute<MoneyAmount?>
        get() = attr(REVENUE)

    // All release records, while firstPublicReleaseInfo picks a single one that getReleaseDate and
    // getYear read.
    val releaseInfo: Attribute<Set<ReleaseInfo>>
        get() = attr(RELEASE_INFO)

    val firstPublicReleaseInfo: Attribute<ReleaseInfo?>
        get() = attr(FIRST_PUBLIC_RELEASE_INFO)

    // Backs getMainPortraitImage; the landscape image comes from a separate helper instead.
    val bestPosterImage: Attribute<Image?>
        get() = attr(BEST_POSTER_IMAGE)

    val bestBackdropImage: Attribute<Image?>
        get() = attr(BEST_BACKDROP_IMAGE)

    val bestClearPosterImage: Attribute<Image?>
        get() = attr(BEST_CLEAR_POSTER_IMAGE)

    val bestClearBackdropImage: Attribute<Image?>
        get() = attr(BEST_CLEAR_BACKDROP_IMAGE)

    val mediaColorType: Attribute<MediaColorType?>
        get() = attr(MEDIA_COLOR_TYPE)

    val passesBechdelTest: Attribute<Boolean?>
        get() = attr(PASSES_BECHDEL_TEST)

    val bechdelTestMovieListId: Attribute<Long?>
        get() = attr(BECHDEL_TEST_MOVIE_LIST_ID)

    // Returned unchanged by getColor.
    val color: Attribute<Int?>
        get() = attr(COLOR)

    /** All consumptions for this movie */
    fun getConsumptions(forUser: User): Observable<Set<ConsumedMovie>> =
        forUser.consumptionsForMovie(this)

    // The user is ignored, so every user sees the same best poster.
    override fun getMainPortraitImage(user: User): Observable<Image?> =
        bestPosterImage

    // Calls getBestBackdropPreferClear, imported under this name, which works without the user
    // argument.
    override fun getMainLandscapeImage(user: User): Observable<Image?> =
        mainLandscapeImage()

    // Returns the name attribute itself; the cast only changes the declared value type from String
    // to CharSequence and performs no conversion.
    override fun getName(user: User): Observable<CharSequence?> {
        return name as Observable<CharSequence?>
    }

    // A movie counts as consumed when the user has a consumption of it (looked up by its uids, as
    // the consumed-movies map is keyed).
    override fun isConsumed(forUser: User): Observable<Boolean> =
        getConsumptions(forUser).isNotEmpty()

    // Delegates to the userdata personalNote helper, which takes the user because notes are per
    // user.
    override fun getPersonalNote(user: User): Observable<PersonalNote?> =
        personalNote(user)

    // Only the FEMA popularity counts here; tmdbPopularity is never consulted.
    override fun getPopularity(user: User): Observable<Double?> =
        femaPopularity

    // Calls the userdata helper imported under a different name, so the call cannot resolve back
    // to this override.
    override fun getReleaseDateForOrdering(user: User): Observable<DateTime?> =
        releaseDateForOrdering()

    override fun getRuntime(user: User): Observable<TimeInterval?> =
        runtime

    // Same cast as getName: the tagline attribute is returned as is, viewed as a CharSequence.
    override fun getTagline(user: User): Observable<CharSequence?> =
        tagline as Observable<CharSequence?>

    override fun getColor(user: User): Observable<Int?> =
        color

    // The user argument is unused; certifications come from the userdata helper called on this
    // movie.
    override fun getCertification(user: User): Observable<Set<Certification>> =
        certifications()

    // Serves as the entity type for Movie: it registers the class, a type id string and a factory
    // that turns a uid into a Movie, and it owns every attribute descriptor the instance getters
    // read.
    companion object : EntityType2<Movie>(Movie::class, "5a53aff7-3855-11e6-9853-hVGfOohvOze4I4LLUIqBFTUt", { uid -> Movie(uid) }) {
        /** This companion as the static field the Java entity classes read ({@code Movie.COMPANION}). */
        @JvmField val COMPANION = this

        // Arguments are display name, value parser, millisecond span and path; nullable = true is
        // passed explicitly here as well as through the nullable parser wrapper.
        val NAME = getBaseInstance("Name", nullable(StringType), EntityConfig.fiveDaysMillis, "name", nullable = true)
        val NAME_WITHOUT_ARTICLE = getBaseInstance("NameWithoutArticle", nullable(StringType), EntityConfig.fiveDaysMillis, "name_without_article", nullable = true)

        // External identifiers, all stored under the ids/ path prefix and using fiveDaysMillis.
        val IMDB_ID = getBaseInstance("ImdbId", nullable(StringType), EntityConfig.fiveDaysMillis, "ids/imdb_id")
        val TMDB_MOVIE_ID = getBaseInstance("TmdbMovieId", nullable(LongTypeAdapter), EntityConfig.fiveDaysMillis, "ids/tmdb_movie_id")
        val FACEBOOK_ID = getBaseInstance("FacebookId", nullable(StringType), EntityConfig.fiveDaysMillis, "ids/facebook_id")
        val INSTAGRAM_ID = getBaseInstance("InstagramId", nullable(StringType), EntityConfig.fiveDaysMillis, "ids/instagram_id")
        val TWITTER_ID = getBaseInstance("TwitterId", nullable(StringType), EntityConfig.fiveDaysMillis, "ids/twitter_id")
        val TRAKT_ID = getBaseInstance("TraktId", nullable(LongTypeAdapter), EntityConfig.fiveDaysMillis, "ids/trakt_id")
        val ROTTEN_TOMATOES_ID = getBaseInstance("RottenTomatoesId", nullable(StringType), EntityConfig.fiveDaysMillis, "ids/rotten_tomatoes_id")
        val METACRITIC_ID = getBaseInstance("MetacriticId", nullable(StringType), EntityConfig.fiveDaysMillis, "ids/metacritic_id")
        val NETFLIX_ID = getBaseInstance("NetflixId", nullable(LongTypeAdapter), EntityConfig.fiveDaysMillis, "ids/netflix_id")
        val TV_COM_ID = getBaseInstance("TVComId", nullable(StringType), EntityConfig.fiveDaysMillis, "ids/tv_com_id")
        val GOOGLE_PLUS_ID = getBaseInstance("GooglePlusId", nullable(StringType), EntityConfig.fiveDaysMillis, "ids/google_plus_id")
        val TV_GUIDE_ID = getBaseInstance("TVGuideId", nullable(LongTypeAdapter), EntityConfig.fiveDaysMillis, "ids/tv_guide_id")
        // The only attribute here that uses fifteenDaysMillis, and its parser is not wrapped in
        // nullable like the other ids.
        val FEMA_SHORT_ID = getBaseInstance("FEMAShortId", StringType, EntityConfig.fifteenDaysMillis, "ids/fema_short_id")

        //Non-id attributes

        val IS_ADULT = getBaseInstance("IsAdult", nullable(BooleanTypeAdapter), EntityConfig.fiveDaysMillis, "is_adult")
        // getEntityInstance is used where the value is itself an entity type, here Website, rather
        // than a plain parsed value.
        val OFFICIAL_WEBSITE = getEntityInstance("OfficialWebsite", Website, EntityConfig.fiveDaysMillis, "official_website")
        val STATUS = getEntityInstance("Status", MovieStatus, EntityConfig.twoDaysMillis, "status")
        // Parsed per locale by LocaleValuesParser; also sets loadedByDefault on the descriptor
        // before it is stored in the field.
        val ALTERNATIVE_NAMES = getBaseInstance("AlternativeNames", LocaleValuesParser(StringType), EntityConfig.fiveDaysMillis, "alternative_names", nullable = true)
            .also { it.loadedByDefault = false }
        val TMDB_RATING = getEntityInstance("TmdbRating", ScoreRating, EntityConfig.twoDaysMillis, "ratings/tmdb")
        val TRAKT_RATING = getEntityInstance("TraktRating", TenStarsRating, EntityConfig.twoDaysMillis, "ratings/trakt")
        // Decimal rating keys mapped to Long values through MapType, using the shorter
        // twoDaysMillis span like the other ratings.
        val EVERYFAD_RATING = getBaseInstance("EveryFadRating", MapType(BigDecimalTypeAdapter, LongTypeAdapter), EntityConfig.twoDaysMillis, "ratings/everyfad")
        val TMDB_POPULARITY = getBaseInstance("TmdbPopularity", nullable(DoubleTypeAdapter), EntityConfig.twoDaysMillis, "popularities/tmdb")
        val BUDGET = getEntityInstance("Budget", MoneyAmount, EntityConfig.fiveDaysMillis, "budget")
        val REVENUE = getEntityInstance("Revenue", MoneyAmount, EntityConfig.fiveDaysMillis, "revenue")
        val ORIGINAL_LOCALE = getEntityInstance("OriginalLocale", Locale, EntityConfig.fiveDaysMillis, "original_locale")
        val RUNTIME = getEntityInstance("Runtime", TimeInterval, EntityConfig.fiveDaysMillis, "runtime")
        val OVERVIEW = getBaseInstance("Overview", nullable(StringType), EntityConfig.fiveDaysMillis, "overview", nullable = true)
            .also { it.loadedByDefault = false }
        // Genres are an aggregation set even though they sit among the non-id attributes.
        val GENRES = getIDCollection<Genre_Aggregation>("Genres", Genre_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "genres")

        val TAGLINE = getBaseInstance("Tagline", nullable(StringType), EntityConfig.fiveDaysMillis, "tagline", nullable = true)
        // TimeUnit.HOURS.toMillis(1L) gives 3,600,000 ms, far shorter than the day-based spans
        // from EntityConfig used everywhere else.
        val LAST_UPDATE = getBaseInstance("LastUpdate", nullable(InstantType), TimeUnit.HOURS.toMillis(1L), "last_update")

        //Non-aggregation relations

        val COLLECTION = getEntityInstance("Collection", Collection, EntityConfig.fiveDaysMillis, "collection")

        //Aggregations

        val IMAGES = getIDCollection<Images_Aggregation>("Images", Images_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "images")
        // Cast and crew are aggregation entities, so per-credit data lives on ActedIn_Aggregation
        // and WorkedOn_Aggregation rather than on Movie.
        val CAST = getIDCollection<ActedIn_Aggregation>("Cast", ActedIn_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "cast")
        val CREW = getIDCollection<WorkedOn_Aggregation>("Crew", WorkedOn_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "crew")
        val VIDEOS = getIDCollection<EntityVideo_Aggregation>("Videos", EntityVideo_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "videos")
        val KEYWORDS = getIDCollection<Keywords_Aggregation>("Keywords", Keywords_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "keywords")
        val PRODUCTION_COMPANIES = getIDCollection<ProductionCompanies_Aggregation>("ProductionCompanies", ProductionCompanies_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "production_companies")
        val PRODUCTION_COUNTRIES = getIDCollection<ProductionCountries_Aggregation>("ProductionCountries", ProductionCountries_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "production_countries")
        val SPOKEN_LOCALES = getIDCollection<LocalizedSpokenLocales_Aggregation>("SpokenLocales", LocalizedSpokenLocales_Aggregation.ENTITY, EntityConfig.fiveDaysMillis, "spoken_locales")
        // Unlike the other aggregations this uses twoDaysMillis, matching
        // FIRST_PUBLIC_RELEASE_INFO below.
        val RELEASE_INFO = getIDCollection<ReleaseInfo>("ReleaseInfo", ReleaseInfo.ENTITY, EntityConfig.twoDaysMillis, "release_info")

        // Parsed as a JSON list of Person entities limited to supportedTypesOf(Person), instead of
        // an aggregation set.
        val DIRECTORS = getBaseInstance("Directors", EntityListJsonParser(Person, supportedTypesOf(Person), null), EntityConfig.fiveDaysMillis, "directors")

        // A single ReleaseInfo read from its own path, not selected from RELEASE_INFO here.
        val FIRST_PUBLIC_RELEASE_INFO =
            getEntityInstance("FirstPublicReleaseInfo", ReleaseInfo, EntityConfig.twoDaysMillis, "first_public_release_info")

        // These four image descriptors allow null, so a movie without a poster or backdrop yields
        // null images.
        val BEST_POSTER_IMAGE = getEntityInstance("BestPosterImage", Image, EntityConfig.twoDaysMillis, "best_poster_image", nullable = true)
        val BEST_BACKDROP_IMAGE = getEntityInstance("BestBackdropImage", Image, EntityConfig.twoDaysMillis, "best_backdrop_image", nullable = true)
        val BEST_CLEAR_POSTER_IMAGE = getEntityInstance("BestClearPosterImage", Image, EntityConfig.twoDaysMillis, "best_clear_poster_image", nullable = true)
        val BEST_CLEAR_BACKDROP_IMAGE = getEntityInstance("BestClearBackdropImage", Image, EntityConfig.twoDaysMillis, "best_clear_backdrop_image", nullable = true)


        // Both use getEntityInstance, so their values are entity types rather than parsed scalars.
        val WIKIPEDIA_ARTICLE_GROUP = getEntityInstance("WikipediaArticleGroup", WikipediaArticleGroup, EntityConfig.fiveDaysMillis, "wikipedia_article_group")
        val MEDIA_COLOR_TYPE = getEntityInstance("MediaColorType", MediaColorType, EntityConfig.fiveDaysMillis, "media_color_type")

        // Boolean result that may be null; the related list id below sits under the ids/ prefix
        // despite being declared here.
        val PASSES_BECHDEL_TEST = getBaseInstance("PassesBechdelTest", nullable(BooleanTypeAdapter), EntityConfig.fiveDaysMillis, "passes_bechdel_test")
        val BECHDEL_TEST_MOVIE_LIST_ID = getBaseInstance("BechdelTestMovieListId", nullable(LongTypeAdapter), EntityConfig.fiveDaysMillis, "ids/bechdel_test_movie_list_id")

        // Backs getPopularity; its parser is not wrapped in nullable, unlike TMDB_POPULARITY.
        val FEMA_POPULARITY = getBaseInstance("FemaPopularity", DoubleTypeAdapter, EntityConfig.twoDaysMillis, "popularities/fema")

        // Backs getColor, parsed as an Int through IntTypeAdapter.
        val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.fiveDaysMillis, "color")
    }
}
