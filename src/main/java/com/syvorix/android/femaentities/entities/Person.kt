/*
 * Declares a read-only person entity whose attributes are declared once on its companion type and
 * then read on each instance. Each companion field registers an attribute with a name and a value
 * adapter, target entity type or set parser. It also gives a duration constant from EntityConfig
 * and a source key, slash-separated where the field is nested, with some fields marked indexed or
 * nullable. Instance members pass these descriptors to attr, and the user-aware ones also pass the
 * user's tag. The provider interfaces expose name, year, portrait, popularity and personal note
 * through these same attributes.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.data.async.LoadState
import app.data.async.Observable
import data.result.transform.ComparableMinPair
import data.result.transform.FlowKt
import app.entity.Attribute
import app.entity.Entity
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.TaggedAttribute
import app.db.types.BooleanTypeAdapter
import app.db.types.DoubleTypeAdapter
import app.db.types.InstantType
import app.db.types.ListType
import app.db.types.LongTypeAdapter
import app.db.types.NullableType
import app.db.types.StringType
import app.core2.EntityConfig
import app.entity.accessor.MainPortraitImageProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.PersonalNoteProvider
import app.entities.userdata.personalNote
import app.entity.accessor.PopularityProvider
import app.entity.accessor.YearProvider
import app.entity.csv.EntitySetParser
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as getAggregationInstance
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.lazySet
import com.syvorix.android.femaentities.entities.nullable as optional
import org.threeten.bp.Instant

/**
 * A Person is identified only by its uid, and it passes its own companion object to ReadOnlyEntity
 * as its entity type, so every instance shares the attribute descriptors declared below.
 */
class Person(uid:String): ReadOnlyEntity(uid, Person), NameProvider, MainPortraitImageProvider, YearProvider, PopularityProvider, PersonalNoteProvider {

    /**
     * The companion is the entity type itself. It is given the Kotlin class, a fixed identifier
     * string and the constructor reference ::Person, which is how the type can build a Person from
     * a uid.
     */
    companion object: EntityType2<Person>(Person::class, "5a5402a6-3855-11e6-9853-pVsilXEO8K4CbIURW92bjh6H", ::Person) {

        //Base
        val ADULT = getBaseInstance("Adult", optional(BooleanTypeAdapter), EntityConfig.twoDaysMillis, "is_adult")
        /**
         * getEntityInstance takes another entity type, here Website, in place of a value adapter,
         * so the attribute's value is an entity rather than a plain value.
         */
        val OFFICIAL_WEBSITE = getEntityInstance("Website", Website, EntityConfig.twoDaysMillis, "official_website")
        /**
         * Wrapping an adapter in optional (the imported nullable helper) is the pattern for most
         * plain values here. IS_VIP and the two FEMA popularity fields use the bare adapter
         * instead.
         */
        val IMDB_ID = getBaseInstance("ImdbId", optional(StringType), EntityConfig.twoDaysMillis, "ids/imdb_id")
        /**
         * NAME is indexed, as are BIRTHDATE, SEX, FACEBOOK_ID, TWITTER_ID and INSTAGRAM_ID. These
         * are also the attributes that have user-tagged accessors, with SEX the only indexed one
         * besides those.
         */
        val NAME = getBaseInstance("Name", optional(StringType), EntityConfig.twoDaysMillis, "name", indexed = true)
        val BIRTHDATE = getEntityInstance("Birthdate", DateTime, EntityConfig.twoDaysMillis, "birthdate", indexed = true)
        val DEATHDATE = getEntityInstance("Deathdate", DateTime, EntityConfig.twoDaysMillis, "deathdate")
        val SEX = getEntityInstance("Sex", Sex, EntityConfig.twoDaysMillis, "sex", indexed = true)
        val BIRTHPLACE = getEntityInstance("Birthplace", GeoItem, EntityConfig.twoDaysMillis, "birthplace")
        val DEATHPLACE = getEntityInstance("Deathplace", GeoItem, EntityConfig.twoDaysMillis, "deathplace")
        val FACEBOOK_ID = getBaseInstance("FacebookId", optional(StringType), EntityConfig.twoDaysMillis, "ids/facebook_id", indexed = true)
        val TV_RAGE_ID = getBaseInstance("TvRageId", optional(LongTypeAdapter), EntityConfig.twoDaysMillis, "ids/tvrage_id")
        val TWITTER_ID = getBaseInstance("TwitterId", optional(StringType), EntityConfig.twoDaysMillis, "ids/twitter_id", indexed = true)
        val FREEBASE_MID = getBaseInstance("FreebaseMid", optional(StringType), EntityConfig.twoDaysMillis, "ids/freebase_mid")
        val FREEBASE_ID = getBaseInstance("FreebaseId", optional(StringType), EntityConfig.twoDaysMillis, "ids/freebase_id")
        val TMDB_PERSON_ID = getBaseInstance("TmdbPersonId", optional(LongTypeAdapter), EntityConfig.twoDaysMillis, "ids/tmdb_person_id")
        val INSTAGRAM_ID = getBaseInstance("InstagramId", optional(StringType), EntityConfig.twoDaysMillis, "ids/instagram_id", indexed = true)
        val TMDB_POPULARITY = getBaseInstance("TmdbPopularity", optional(DoubleTypeAdapter), EntityConfig.twoDaysMillis, "popularities/tmdb")
        val BIRTHPLACE_TEXT = getBaseInstance("BirthplaceText", optional(StringType), EntityConfig.twoDaysMillis, "birthplace_text")
        val LAST_UPDATE = getBaseInstance("LastUpdate", optional(InstantType), EntityConfig.twoDaysMillis, "last_update")
        /**
         * BIOGRAPHY and ALTERNATIVE_NAMES pass nullable = true in addition to the optional
         * wrapper. BEST_PROFILE_IMAGE is the only other attribute that sets this flag.
         */
        val BIOGRAPHY = getBaseInstance("Biography", optional(StringType), EntityConfig.twoDaysMillis, "biography", nullable = true)
        val ALTERNATIVE_NAMES =
            getBaseInstance("AlternativeNames", optional(ListType(StringType)), EntityConfig.twoDaysMillis, "alternative_names", nullable = true)
        val USER = getEntityInstance("User", User, EntityConfig.twoDaysMillis, "user")
        val IS_VIP = getBaseInstance("IsVIP", BooleanTypeAdapter, EntityConfig.twoDaysMillis, "is_vip")
        /**
         * Aggregation attributes take the aggregation type as a type argument and one of its
         * declared members as the second argument: ENTITY here, PERSON for TAGGED_IMAGES.
         */
        val IMAGES = getAggregationInstance<Images_Aggregation>("Images", Images_Aggregation.ENTITY, EntityConfig.twoDaysMillis, "images")
        val TAGGED_IMAGES = getAggregationInstance<ImageTag_Aggregation>("TaggedImages", ImageTag_Aggregation.PERSON, EntityConfig.twoDaysMillis, "tagged_images")
        /**
         * The lambda given to lazySet names the four entity types a directed entity may be: Movie,
         * Show, ShowSeasonData and ShowEpisodeData. CREATED_ENTITIES uses the same four, so adding
         * a type to one list does not add it to the other.
         */
        val DIRECTED_ENTITIES =
            getBaseInstance("DirectedEntities", EntitySetParser<Entity>(lazySet { setOf(Movie, Show, ShowSeasonData, ShowEpisodeData) }), EntityConfig.twoDaysMillis, "directed_entities")
        val CREATED_ENTITIES = getBaseInstance("CreatedEntities", EntitySetParser<Entity>(lazySet { setOf(
            Movie, Show, ShowSeasonData, ShowEpisodeData) }), EntityConfig.twoDaysMillis, "created_entities")
        /**
         * ACTED_IN and WORKED_ON hand their aggregation type straight to EntitySetParser, and the
         * accessors below expose them as sets of that aggregation.
         */
        val ACTED_IN =
            getBaseInstance("ActedIn", EntitySetParser(ActedIn_Aggregation), EntityConfig.twoDaysMillis, "acted_in")
        val WORKED_ON =
            getBaseInstance("WorkedOn", EntitySetParser(WorkedOn_Aggregation), EntityConfig.twoDaysMillis, "worked_on")

        //Data-layer attributes
        val FEMA_POPULARITY_AS_ACTOR = getBaseInstance("FemaPopularityAsActor", DoubleTypeAdapter, EntityConfig.twoDaysMillis, "popularities/fema/as_actor")
        /**
         * The actor and director FEMA popularities are the two inputs that getPopularity combines.
         */
        val FEMA_POPULARITY_AS_DIRECTOR = getBaseInstance("FemaPopularityAsDirector", DoubleTypeAdapter, EntityConfig.twoDaysMillis, "popularities/fema/as_director")
        /**
         * FEMA_SHORT_ID is the only attribute given fifteenDaysMillis. Every other attribute uses
         * twoDaysMillis.
         */
        val FEMA_SHORT_ID = getBaseInstance("FEMAShortId", StringType, EntityConfig.fifteenDaysMillis, "ids/fema_short_id")
        val BEST_PROFILE_IMAGE =
            getEntityInstance("BestProfileImage", Image, EntityConfig.twoDaysMillis, "best_profile_image", nullable = true)

        //Wikipedia Attributes
        val WIKIPEDIA_ARTICLE_GROUP =
            getEntityInstance("WikipediaArticleGroup", WikipediaArticleGroup, EntityConfig.twoDaysMillis, "wikipedia_article_group")

        //General
        val EYE_COLOR = getEntityInstance("EyeColor", EyeColor, EntityConfig.twoDaysMillis, "eye_color")
        val HANDEDNESS = getEntityInstance("Handedness", Handedness, EntityConfig.twoDaysMillis, "handedness")
        val HEIGHT = getBaseInstance("Height", optional(DoubleTypeAdapter), EntityConfig.twoDaysMillis, "height")

    }

    //OWN ACCESSORS
    override fun getMainPortraitImage(user: User?): Observable<Image> = bestProfileImage

    /**
     * name returns a TaggedAttribute of String, which is cast here to the Observable of
     * CharSequence that NameProvider expects.
     */
    override fun getName(user: User?): Observable<CharSequence> = name(user) as Observable<CharSequence>

    /**
     * The year comes from the user-tagged birthdate, cast to an Observable of Temporal.
     */
    override fun getYear(user: User?): Observable<Temporal> = birthdate(user) as Observable<Temporal>

    /**
     * The user argument is ignored. Both FEMA popularity attributes are merged by
     * FlowKt.combineAttributes, which starts from LoadState.inactive and uses a ComparableMinPair
     * to join the two values, and the result is cast to an Observable of Double.
     */
    override fun getPopularity(user: User?): Observable<Double> = FlowKt.combineAttributes(arrayOf(femaPopularityAsActor, femaPopularityAsDirector), LoadState.inactive, ComparableMinPair()) as Observable<Double>

    /**
     * Unlike the other provider methods, this one requires a non-null User, and it delegates to
     * the personalNote helper from the user-data package.
     */
    override fun getPersonalNote(user: User): Observable<PersonalNote?> = personalNote(user)

    /**
     * user.tag is read on a User? receiver, so tag has to accept a null receiver. These accessors
     * therefore work for both a signed-in user and a null user.
     */
    fun facebookId(user: User?): TaggedAttribute<String> = attr(FACEBOOK_ID, user.tag)
    fun name(user: User?): TaggedAttribute<String> = attr(NAME, user.tag)
    fun sex(user: User?): TaggedAttribute<Sex> = attr(SEX, user.tag)
    fun birthdate(user: User?): TaggedAttribute<DateTime> = attr(BIRTHDATE, user.tag)
    fun instagramId(user: User?): TaggedAttribute<String> = attr(INSTAGRAM_ID, user.tag)
    fun twitterId(user: User?): TaggedAttribute<String> = attr(TWITTER_ID, user.tag)

    /**
     * The plain properties call attr without a tag, so they return the same attribute whatever the
     * user.
     */
    val adult: Attribute<Boolean>
        get() = attr(ADULT)
    val officialWebsite: Attribute<Website>
        get() = attr(OFFICIAL_WEBSITE)
    val imdbId: Attribute<String>
        get() = attr(IMDB_ID)
    val deathDate: Attribute<DateTime>
        get() = attr(DEATHDATE)
    val birthplace: Attribute<GeoItem>
        get() = attr(BIRTHPLACE)
    val deathplace: Attribute<GeoItem>
        get() = attr(DEATHPLACE)
    val tvRageId: Attribute<Long>
        get() = attr(TV_RAGE_ID)
    val freebaseMId: Attribute<String>
        get() = attr(FREEBASE_MID)
    val freebaseId: Attribute<String>
        get() = attr(FREEBASE_ID)
    val tmdbPersonId: Attribute<Long>
        get() = attr(TMDB_PERSON_ID)
    val tmdbPopularity: Attribute<Double>
        get() = attr(TMDB_POPULARITY)
    val birthplaceText: Attribute<String>
        get() = attr(BIRTHPLACE_TEXT)
    val lastUpdate: Attribute<Instant>
        get() = attr(LAST_UPDATE)
    val biography: Attribute<String>
        get() = attr(BIOGRAPHY)
    val alternativeNames: Attribute<List<String>>
        get() = attr(ALTERNATIVE_NAMES)
    /**
     * This is the USER attribute stored on the person, which is separate from the user parameters
     * taken by the methods above.
     */
    val user: Attribute<User>
        get() = attr(USER)
    val isVIP: Attribute<Boolean>
        get() = attr(IS_VIP)
    val images: Attribute<Set<Images_Aggregation>>
        get() = attr(IMAGES)
    val taggedImages: Attribute<Set<ImageTag_Aggregation>>
        get() = attr(TAGGED_IMAGES)
    val directedEntities: Attribute<Set<Entity>>
        get() = attr(DIRECTED_ENTITIES)
    val createdEntities: Attribute<Set<Entity>>
        get() = attr(CREATED_ENTITIES)
    val actedIn: Attribute<Set<ActedIn_Aggregation>>
        get() = attr(ACTED_IN)
    val workedOn: Attribute<Set<WorkedOn_Aggregation>>
        get() = attr(WORKED_ON)
    /**
     * This property and femaPopularityAsDirector are the pair read by getPopularity.
     */
    val femaPopularityAsActor: Attribute<Double>
        get() = attr(FEMA_POPULARITY_AS_ACTOR)
    val femaPopularityAsDirector: Attribute<Double>
        get() = attr(FEMA_POPULARITY_AS_DIRECTOR)
    val femaShortId: Attribute<String>
        get() = attr(FEMA_SHORT_ID)
    /**
     * bestProfileImage is returned unchanged by getMainPortraitImage, whatever user is passed.
     */
    val bestProfileImage: Attribute<Image>
        get() = attr(BEST_PROFILE_IMAGE)
    val wikipediaArticleGroup: Attribute<WikipediaArticleGroup>
        get() = attr(WIKIPEDIA_ARTICLE_GROUP)
    val eyeColor: Attribute<EyeColor>
        get() = attr(EYE_COLOR)
    val handedness: Attribute<Handedness>
        get() = attr(HANDEDNESS)
    /**
     * Height is read through an optional Double adapter, like TMDB_POPULARITY.
     */
    val height: Attribute<Double>
        get() = attr(HEIGHT)

}
