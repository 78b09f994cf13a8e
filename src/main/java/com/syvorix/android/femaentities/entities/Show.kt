/*
 * Defines the Show entity as a read-only entity whose companion registers its attribute
 * definitions, and whose instance properties read those definitions back through attr. Each
 * definition pairs a name with a value type or parser, a time value (one hour in milliseconds for
 * LAST_UPDATE) and a string key. The provider methods build their answers from these properties;
 * for example, the release date comes from the first TV airing, and the certification is filtered
 * by the locale tag of EntityPreferences.instance. The companion is also passed to ReadOnlyEntity
 * as the entity type, so every instance is tied to these definitions.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.FlowStrategies
import f.a.c.o.state.ConstantValueState
import app.view.binding.mapToSet
import app.db.types.BigDecimalTypeAdapter
import app.db.types.DoubleTypeAdapter
import app.db.types.InstantType
import app.db.types.IntTypeAdapter
import app.db.types.LongTypeAdapter
import app.db.types.MapType
import app.db.types.StringType
import app.core2.EntityConfig as CoreApplication
import app.core2.CoreApplication as EntityPreferences
import app.entity.accessor.CertificationProvider
import app.entity.accessor.ColorProvider
import app.entity.accessor.MainLandscapeImageProvider
import app.entity.accessor.MainPortraitImageProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.PersonalNoteProvider
import app.entity.accessor.PopularityProvider
import app.entity.accessor.ReleaseDateProvider
import app.entity.accessor.YearProvider
import app.entity.csv.EntityListJsonParser
import app.entity.csv.EntitySetParser
import app.entity.csv.LocaleValuesParser
import app.entities.userdata.getBestBackdropPreferClear as resolveLandscapeImage
import app.base2.BaseApplication.ModuleNotInitializedException as ServiceNotInitializedException
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.supportedTypesOf as entityCollectionFactory
import com.syvorix.android.femaentities.entities.aggregationSetAttribute
import com.syvorix.android.femaentities.entities.entityAttribute
import app.entities.userdata.filterByCountry
import app.entities.userdata.personalNote as loadPersonalNote
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import java.util.concurrent.TimeUnit
import app.data.async.flatMapWithStrategy
import app.data.async.Observable

/**
 * The second superclass argument, Show, is the companion object, not the class. Each Show built
 * from a uid therefore resolves its attributes against the definitions declared below.
 */
class Show(uid: String) : ReadOnlyEntity(uid, Show), NameProvider, MainPortraitImageProvider, MainLandscapeImageProvider,
	PopularityProvider, ReleaseDateProvider, YearProvider, CertificationProvider, PersonalNoteProvider, ColorProvider {

	/**
	 * Hands EntityType2 the class, a fixed identifier string and the constructor reference ::Show,
	 * which has type (String) -> Show and matches the uid constructor.
	 */
	companion object : EntityType2<Show>(Show::class, "5a53b904-3855-11e6-9853-nAJsGWeamzS9EVjxP3qw01vR", ::Show) {
		/** This companion as the static field the Java entity classes read ({@code Show.COMPANION}). */
		@JvmField val COMPANION = this

		/**
		 * The trailing true appears only on NAME, NAME_WITHOUT_ARTICLE, ALTERNATIVE_NAMES,
		 * OVERVIEW and the five BEST_*_IMAGE attributes. Any new attribute that should behave like
		 * them must pass it too.
		 */
		val NAME = getBaseInstance("Name", StringType.nullable(), CoreApplication.fiveDaysMillis, "name", true)
		val NAME_WITHOUT_ARTICLE = getBaseInstance("NameWithoutArticle", StringType.nullable(), CoreApplication.fiveDaysMillis,
			"name_without_article", true)

		/**
		 * The ids are grouped under keys with an ids/ prefix, as ratings use ratings/ and
		 * popularities use popularities/. TMDB_SHOW_ID and THETVDB_SHOW_ID are parsed as nullable
		 * longs, while IMDB_ID is a nullable string.
		 */
		val IMDB_ID = getBaseInstance("ImdbId", StringType.nullable(), CoreApplication.fiveDaysMillis, "ids/imdb_id")
		val TMDB_SHOW_ID = getBaseInstance("TmdbShowId", LongTypeAdapter.nullable(), CoreApplication.fiveDaysMillis, "ids/tmdb_show_id")
		val THETVDB_SHOW_ID = getBaseInstance("TvdbShowId", LongTypeAdapter.nullable(), CoreApplication.fiveDaysMillis, "ids/thetvdb_show_id")

		/**
		 * ALTERNATIVE_NAMES, OVERVIEW, CREATORS and RUNTIMES are the only definitions that set
		 * loadedByDefault to false in their apply block.
		 */
		val ALTERNATIVE_NAMES = getBaseInstance("AlternativeNames", LocaleValuesParser(StringType), CoreApplication.fiveDaysMillis,
			"alternative_names", true).apply { loadedByDefault = false }
		val OVERVIEW = getBaseInstance("Overview", StringType.nullable(), CoreApplication.fiveDaysMillis, "overview", true)
			.apply { loadedByDefault = false }
		/**
		 * The rating and popularity attributes use twoDaysMillis, whereas most other attributes
		 * use fiveDaysMillis.
		 */
		val TMDB_POPULARITY = getBaseInstance("TmdbPopularity", DoubleTypeAdapter.nullable(), CoreApplication.twoDaysMillis,
			"popularities/tmdb")
		/**
		 * Aggregation sets name their element type as a type argument and pass that type's ENTITY
		 * companion.
		 */
		val GENRES = aggregationSetAttribute<Genre_Aggregation>("Genres", Genre_Aggregation.ENTITY, CoreApplication.fiveDaysMillis, "genres")

		/**
		 * entityAttribute takes another entity type (here ScoreRating) in place of a plain type
		 * adapter, so the value is read as that entity.
		 */
		val TMDB_RATING = entityAttribute("TmdbRating", ScoreRating, CoreApplication.twoDaysMillis, "ratings/tmdb")
		val THETVDB_RATING = entityAttribute("TheTvdbRating", ScoreRating, CoreApplication.twoDaysMillis, "ratings/thetvdb")
		val FACEBOOK_ID = getBaseInstance("FacebookId", StringType.nullable(), CoreApplication.fiveDaysMillis, "ids/facebook_id")
		val INSTAGRAM_ID = getBaseInstance("InstagramId", StringType.nullable(), CoreApplication.fiveDaysMillis, "ids/instagram_id")
		val TWITTER_ID = getBaseInstance("TwitterId", StringType.nullable(), CoreApplication.fiveDaysMillis, "ids/twitter_id")
		val OFFICIAL_WEBSITE = entityAttribute("OfficialWebsite", Website, CoreApplication.fiveDaysMillis, "official_website")
		val PRODUCTION_COMPANIES = aggregationSetAttribute<ProductionCompanies_Aggregation>("ProductionCompanies", ProductionCompanies_Aggregation.ENTITY,
			CoreApplication.fiveDaysMillis, "production_companies")
		val TRAKT_ID = getBaseInstance("TraktId", LongTypeAdapter.nullable(), CoreApplication.fiveDaysMillis, "ids/trakt_id")
		val TRAKT_RATING = entityAttribute("TraktRating", TenStarsRating, CoreApplication.twoDaysMillis, "ratings/trakt")
		val STATUS = entityAttribute("Status", ShowStatus, CoreApplication.twoDaysMillis, "status")
		val CAST = aggregationSetAttribute<ActedIn_Aggregation>("Cast", ActedIn_Aggregation.ENTITY, CoreApplication.fiveDaysMillis, "cast")

		val CREW = aggregationSetAttribute<WorkedOn_Aggregation>("Crew", WorkedOn_Aggregation.ENTITY, CoreApplication.fiveDaysMillis, "crew")
		val KEYWORDS = aggregationSetAttribute<Keywords_Aggregation>("Keywords", Keywords_Aggregation.ENTITY, CoreApplication.fiveDaysMillis, "keywords")
		val VIDEOS = aggregationSetAttribute<EntityVideo_Aggregation>("Videos", EntityVideo_Aggregation.ENTITY, CoreApplication.twoDaysMillis, "videos")
		val FIRST_TV_AIRING = entityAttribute("FirstTvAiring", TvAiringInfo.COMPANION, CoreApplication.fiveDaysMillis, "first_tv_airing")
		val ORIGIN_COUNTRIES = aggregationSetAttribute<OriginCountries_Aggregation>("OriginCountries", OriginCountries_Aggregation.ENTITY,
			CoreApplication.fiveDaysMillis, "origin_countries")
		val ORIGINAL_LOCALE = entityAttribute("OriginalLocale", Locale, CoreApplication.fiveDaysMillis, "original_locale")
		/**
		 * FEMA_SHORT_ID is the only definition using fifteenDaysMillis. Together with
		 * FEMA_POPULARITY and COLOR, it is one of the three definitions whose type adapter is not
		 * wrapped in nullable().
		 */
		val FEMA_SHORT_ID = getBaseInstance("FEMAShortId", StringType, CoreApplication.fifteenDaysMillis, "ids/fema_short_id")
		/**
		 * Unlike the other aggregation sets, SHOW_ORDERING_DATAS and SHOW_SEASON_DATAS pass their
		 * type's SHOW member instead of ENTITY, plus an extra 100.0 argument.
		 */
		val SHOW_ORDERING_DATAS = aggregationSetAttribute<ShowOrderingData>("ShowOrderingDatas", ShowOrderingData.SHOW, CoreApplication.fiveDaysMillis,
			"show_ordering_datas", 100.0)
		val SHOW_SEASON_DATAS = aggregationSetAttribute<ShowSeasonData>("ShowSeasonDatas", ShowSeasonData.SHOW, CoreApplication.fiveDaysMillis,
			"show_season_datas", 100.0)
		val TV_NETWORKS = aggregationSetAttribute<TvNetworkEntity_Aggregation>("TvNetworks", TvNetworkEntity_Aggregation.ENTITY, CoreApplication.fiveDaysMillis,
			"tv_networks")

		/**
		 * The value is a map parsed with BigDecimal keys and Long values, rather than a rating
		 * entity like the other ratings.
		 */
		val EVERYFAD_RATING = getBaseInstance("EveryFadRating", MapType(BigDecimalTypeAdapter, LongTypeAdapter),
			CoreApplication.twoDaysMillis, "ratings/everyfad")
		/**
		 * CREATORS goes through a list parser, while RUNTIMES uses a set parser. Both are built
		 * with entityCollectionFactory for their element type and receive null as the third
		 * argument.
		 */
		val CREATORS = getBaseInstance("Creators", EntityListJsonParser(Person, entityCollectionFactory(Person), null),
			CoreApplication.fiveDaysMillis, "creators").apply { loadedByDefault = false }
		val RUNTIMES = getBaseInstance("Runtimes", EntitySetParser(TimeInterval, entityCollectionFactory(TimeInterval), null),
			CoreApplication.fiveDaysMillis, "runtimes").apply { loadedByDefault = false }
		val CERTIFICATIONS = aggregationSetAttribute<EntityCertification_Aggregation>("Certifications", EntityCertification_Aggregation.ENTITY,
			CoreApplication.fiveDaysMillis, "certifications")
		val IMAGES = aggregationSetAttribute<Images_Aggregation>("Images", Images_Aggregation.ENTITY, CoreApplication.fiveDaysMillis, "images")
		val BEST_POSTER_IMAGE = entityAttribute("BestPosterImage", Image, CoreApplication.twoDaysMillis,
			"best_poster_image", true)
		val BEST_BACKDROP_IMAGE = entityAttribute("BestBackdropImage", Image, CoreApplication.twoDaysMillis,
			"best_backdrop_image", true)
		val BEST_BANNER_IMAGE = entityAttribute("BestBannerImage", Image, CoreApplication.twoDaysMillis,
			"best_banner_image", true)
		val BEST_CLEAR_POSTER_IMAGE = entityAttribute("BestClearPosterImage", Image, CoreApplication.twoDaysMillis,
			"best_clear_poster_image", true)
		val BEST_CLEAR_BACKDROP_IMAGE = entityAttribute("BestClearBackdropImage", Image, CoreApplication.twoDaysMillis,
			"best_clear_backdrop_image", true)
		val FEMA_POPULARITY = getBaseInstance("FemaPopularity", DoubleTypeAdapter, CoreApplication.twoDaysMillis, "popularities/fema")
		val COLOR = getBaseInstance("Color", IntTypeAdapter, CoreApplication.fiveDaysMillis, "color")
		/**
		 * LAST_UPDATE is the only definition with a literal time value:
		 * TimeUnit.HOURS.toMillis(1L) is 3,600,000 ms.
		 */
		val LAST_UPDATE = getBaseInstance("LastUpdate", InstantType.nullable(), TimeUnit.HOURS.toMillis(1L), "last_update")
	}


	/**
	 * Each property is a getter with no backing field, so every read calls attr again and nothing
	 * is cached on the instance.
	 */
	val name get() = attr(NAME)
	val nameWithoutArticle get() = attr(NAME_WITHOUT_ARTICLE)
	val imdbId get() = attr(IMDB_ID)
	val tmdbShowId get() = attr(TMDB_SHOW_ID)
	val theTvdbShowId get() = attr(THETVDB_SHOW_ID)
	val alternativeNames get() = attr(ALTERNATIVE_NAMES)
	val overview get() = attr(OVERVIEW)
	val tmdbPopularity get() = attr(TMDB_POPULARITY)
	val genres get() = attr(GENRES)
	val tmdbRating get() = attr(TMDB_RATING)
	val thetvdbRating get() = attr(THETVDB_RATING)
	val facebookId get() = attr(FACEBOOK_ID)
	val instagramId get() = attr(INSTAGRAM_ID)
	val twitterId get() = attr(TWITTER_ID)
	val officialWebsite get() = attr(OFFICIAL_WEBSITE)
	val productionCompanies get() = attr(PRODUCTION_COMPANIES)
	val traktId get() = attr(TRAKT_ID)
	val traktRating get() = attr(TRAKT_RATING)
	val status get() = attr(STATUS)
	val cast get() = attr(CAST)
	val crew get() = attr(CREW)
	val keywords get() = attr(KEYWORDS)
	val videos get() = attr(VIDEOS)
	val firstTvAiring get() = attr(FIRST_TV_AIRING)
	val originCountries get() = attr(ORIGIN_COUNTRIES)
	val originalLocale get() = attr(ORIGINAL_LOCALE)
	val femaShortId get() = attr(FEMA_SHORT_ID)
	val showOrderingDatas get() = attr(SHOW_ORDERING_DATAS)
	val showSeasonDatas get() = attr(SHOW_SEASON_DATAS)
	val tvNetworks get() = attr(TV_NETWORKS)
	val everyfadRating get() = attr(EVERYFAD_RATING)
	val creators get() = attr(CREATORS)
	val runtimes get() = attr(RUNTIMES)
	val certifications get() = attr(CERTIFICATIONS)
	val images get() = attr(IMAGES)
	val bestPosterImage get() = attr(BEST_POSTER_IMAGE)
	val bestBackdropImage get() = attr(BEST_BACKDROP_IMAGE)
	val bestBannerImage get() = attr(BEST_BANNER_IMAGE)
	val bestClearPosterImage get() = attr(BEST_CLEAR_POSTER_IMAGE)
	val bestClearBackdropImage get() = attr(BEST_CLEAR_BACKDROP_IMAGE)
	val femaPopularity get() = attr(FEMA_POPULARITY)
	val color get() = attr(COLOR)
	val lastUpdate get() = attr(LAST_UPDATE)

	/**
	 * The user argument is ignored here, just as it is in getMainLandscapeImage, getPopularity and
	 * getColor.
	 */
	override fun getMainPortraitImage(user: User) =
		bestPosterImage
	/**
	 * Calls the imported extension aliased as resolveLandscapeImage on this show, without passing
	 * the user.
	 */
	override fun getMainLandscapeImage(user: User) =
		resolveLandscapeImage()
	override fun getPopularity(user: User) =
		femaPopularity
	/**
	 * thenOrNull maps the firstTvAiring value to its date. getYear and getReleaseDateForOrdering
	 * both build on this result.
	 */
	override fun getReleaseDate(user: User) =
		firstTvAiring.thenOrNull { it.date }

	/**
	 * Returns exactly the getReleaseDate result for the same user; no further transformation
	 * happens here.
	 */
	override fun getYear(user: User) =
		getReleaseDate(user)
	/**
	 * Collects each certification's certification into a set and keeps those matching the country
	 * of localeTag. If EntityPreferences.instance is null, a ServiceNotInitializedException naming
	 * EntityPreferences is thrown instead of returning an empty result.
	 */
	override fun getCertification(user: User) =
		certifications.mapToSet { it.certification }.filterByCountry(
			(EntityPreferences.instance ?: throw ServiceNotInitializedException(EntityPreferences::class.java)).localeTag
		)
	/**
	 * Delegates to the imported personalNote extension, aliased as loadPersonalNote, passing the
	 * user through.
	 */
	override fun getPersonalNote(user: User) =
		loadPersonalNote(user)
	/**
	 * Generic arguments are erased at runtime, so this cast checks only that the name value is an
	 * Observable, not its element type.
	 */
	override fun getName(user: User) =
		name as Observable<CharSequence>
	override fun getColor(user: User) =
		color
	/**
	 * Chains a second thenOrNull on the release date to obtain timestampForOrdering. A change to
	 * getReleaseDate therefore changes the ordering value as well.
	 */
	override fun getReleaseDateForOrdering(user: User) =
		getReleaseDate(user).thenOrNull { it.timestampForOrdering }
}
