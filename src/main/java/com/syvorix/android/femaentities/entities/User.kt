/*
 * Declares the User entity type: the companion registers User with its class, a fixed identifier
 * string and its constructor, and defines every attribute a user has, each with a name, a value
 * adapter or target entity type, an EntityConfig millisecond constant and a path string. Instance
 * members read those attributes through attr, either untagged or tagged with the viewing user's
 * tag, which comes from the nullable-User extension at the end. Null and fake viewers both yield
 * an empty tag. The provider overrides expose username, email and avatar as name, subtitle and
 * logo.
 */
package com.syvorix.android.femaentities.entities

import com.syvorix.android.femaentities.entities.aggregationSetAttribute as aggregationAttribute
import com.syvorix.android.femaentities.entities.linkedAggregationAttribute
import com.syvorix.android.femaentities.entities.entityAttribute as objectAttribute
import com.syvorix.android.femaentities.entities.entityAttribute as referenceAttribute
import app.core2.EntityConfig
import app.data.async.Observable
import app.db.types.BooleanTypeAdapter
import app.db.types.InstantType
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.SubtitleProvider

/**
 * ReadOnlyEntity is given the uid together with the companion, which serves as this entity's type.
 */
class User(uid : String) : ReadOnlyEntity(uid,
		Companion
), LogoProvider, NameProvider, SubtitleProvider{
	/**
	 * The third argument is the constructor reference, a function from a uid String to a new User,
	 * handed to the type alongside the class and the identifier string.
	 */
	companion object : EntityType2<User>(
			User::class,
			"647432f9-4356-11e6-8ab8-XqTcWaFIYkt3RrscGMooSi2t",
			::User
	){
		/** This companion as the static field the Java entity classes read ({@code User.COMPANION}). */
		@JvmField val COMPANION = this
		/**
		 * The first attribute built with getBaseInstance; those take a value adapter such as
		 * LongTypeAdapter or StringType, while the entityAttribute aliases below take another
		 * entity's companion instead.
		 */
		val OLD_ID = getBaseInstance("OldId", LongTypeAdapter, EntityConfig.noDelayMillis, "ids/fema_oldid")

		/**
		 * referenceAttribute and objectAttribute are both import aliases for entityAttribute, so
		 * PERSON here and AVATAR further down are built by the same function; only the alias name
		 * differs.
		 */
		val PERSON = referenceAttribute(
				"Person",
				Person,
				EntityConfig.sixtyDaysMillis,
				"person"
		)

		/**
		 * Email is declared nullable; OLD_ID, USERNAME and KARMA omit the nullable argument.
		 */
		val EMAIL = getBaseInstance("Email", StringType, EntityConfig.twoHoursMillis, "email", nullable = true)

		val USERNAME = getBaseInstance("Username",
				StringType,
				EntityConfig.twoHoursMillis,
				"username"
		)

		val KARMA = getBaseInstance("Karma", LongTypeAdapter, EntityConfig.twoHoursMillis, "karma")

		/**
		 * All seven privacy attributes point at PrivacyLevel, are nullable and use the same
		 * two-hour constant.
		 */
		val EMAIL_PRIVACY = referenceAttribute(
				"EmailPrivacy",
				PrivacyLevel,
				EntityConfig.twoHoursMillis,
				"email_privacy",
				nullable = true
		)

		val NAME_PRIVACY = referenceAttribute(
				"NamePrivacy",
				PrivacyLevel,
				EntityConfig.twoHoursMillis,
				"name_privacy",
				nullable = true
		)

		val BIRTHDATE_PRIVACY = referenceAttribute(
				"BirthdatePrivacy",
				PrivacyLevel,
				EntityConfig.twoHoursMillis,
				"birthdate_privacy",
				nullable = true
		)

		val SEX_PRIVACY =
				referenceAttribute(
						"SexPrivacy",
						PrivacyLevel,
						EntityConfig.twoHoursMillis,
						"sex_privacy",
						nullable = true
				)

		val FACEBOOK_ID_PRIVACY = referenceAttribute(
				"FacebookIdPrivacy",
				PrivacyLevel,
				EntityConfig.twoHoursMillis,
				"facebook_id_privacy",
				nullable = true
		)

		val TWITTER_ID_PRIVACY = referenceAttribute(
				"TwitterIdPrivacy",
				PrivacyLevel,
				EntityConfig.twoHoursMillis,
				"twitter_id_privacy",
				nullable = true
		)

		val INSTAGRAM_ID_PRIVACY = referenceAttribute(
				"InstagramIdPrivacy",
				PrivacyLevel,
				EntityConfig.twoHoursMillis,
				"instagram_id_privacy",
				nullable = true
		)

		val PROMOTIONAL_EMAILS =
				getBaseInstance("PromotionalEmails",
						BooleanTypeAdapter,
						EntityConfig.twoHoursMillis,
						"promotional_emails",
						nullable = true
				)

		val IS_EMAIL_VERIFIED =
				getBaseInstance("IsEmailVerified",
						BooleanTypeAdapter,
						EntityConfig.twoHoursMillis,
						"is_email_verified",
						nullable = true
				)

		val AVATAR = objectAttribute(
				"Avatar",
				Image,
				EntityConfig.twoHoursMillis,
				"avatar"
		)

		val REGISTRATION_TIME = getBaseInstance("RegistrationTime",
				InstantType,
				EntityConfig.noDelayMillis,
				"registration_time"
		)

		/**
		 * DEBUG and IS_ADMIN are the only getBaseInstance attributes declared indexed, and both
		 * use the two-day constant.
		 */
		val DEBUG = getBaseInstance(
				"Debug",
				BooleanTypeAdapter,
				EntityConfig.twoDaysMillis,
				"debug",
				nullable = true, indexed = true
		)

		val IS_ADMIN = getBaseInstance(
				"IsAdmin",
				BooleanTypeAdapter,
				EntityConfig.twoDaysMillis,
				"is_admin",
				nullable = true, indexed = true
		)

		/**
		 * aggregationAttribute takes the aggregated type as its type argument and that type's USER
		 * attribute, which links each aggregated entry back to a user.
		 */
		val USER_DEVICE_AGGREGATIONS = aggregationAttribute<UserDevice_Aggregation>(
				"UserDeviceAggregations",
				UserDevice_Aggregation.USER,
				EntityConfig.twoHoursMillis,
				"user_device_aggregations"
		)

		val USER_EXTERNAL_ACCOUNT_AGGREGATIONS = aggregationAttribute<UserExternalAccount_Aggregation>(
				"UserExternalAccountAggregations",
				UserExternalAccount_Aggregation.USER,
				EntityConfig.twoHoursMillis,
				"user_external_account_aggregations"
		)

		/**
		 * linkedAggregationAttribute takes the entity type separately from the link attribute;
		 * here the link is ConsumedEntity.USER rather than an attribute declared on ConsumedMovie.
		 */
		val CONSUMED_MOVIES = linkedAggregationAttribute(
				"ConsumedMovies",
				ConsumedMovie,
				ConsumedEntity.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/consumed/movies"
		)

		/**
		 * Unlike the other calls, the companion is passed through its COMPANION field, the same
		 * kind of field User exposes for Java callers.
		 */
		val CONSUMED_EPISODES = linkedAggregationAttribute(
				"ConsumedEpisodes",
				ConsumedEpisode.COMPANION,
				ConsumedEntity.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/consumed/episodes"
		)

		val REVIEW_POSTS = linkedAggregationAttribute(
				"ReviewPosts",
				ReviewPost,
				Post.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/posts/reviews"
		)

		val LISTS = aggregationAttribute<ListUser_Aggregation>(
				"Lists",
				ListUser_Aggregation.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/lists/all"
		)

		/**
		 * Settings may be null and, like DEBUG and IS_ADMIN, is declared indexed.
		 */
		val EVERYFAD_SETTINGS = objectAttribute(
				"EveryfadSettings",
				EveryfadSettings,
				EntityConfig.twoDaysMillis,
				"everyfad/settings",
				nullable = true, indexed = true
		)

		val PERSONAL_NOTES = aggregationAttribute<PersonalNote>(
				"PersonalNotes",
				PersonalNote.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/personal_notes"
		)

		val PREFERRED_IMAGES = aggregationAttribute<UserPreferredImage>(
				"PreferredImages",
				UserPreferredImage.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/preferred_images"
		)

		val PREFERRED_COLORS = aggregationAttribute<UserPreferredColor>(
				"PreferredColors",
				UserPreferredColor.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/preferred_colors"
		)

		val EPISODE_WATCH_SESSIONS = aggregationAttribute<EpisodeValsaRex>(
				"EpisodeWatchSessions",
				EpisodeValsaRex.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/episode_watch_sessions"
		)

		val SHOW_OPTIONS = aggregationAttribute<UserShowOptions>(
				"ShowOptions",
				UserShowOptions.USER,
				EntityConfig.twoDaysMillis,
				"everyfad/show_options"
		)
	}

	// The functions taking a user read the attribute as seen by that user (tagged with the user's tag)
	val oldId get() = attr(OLD_ID)
	/**
	 * Properties without a user parameter read the attribute untagged; the functions pass the
	 * viewer's tag, so a null viewer and a fake viewer both give an empty tag, while a real viewer
	 * gives its latestUid.
	 */
	val person get() = attr(PERSON)
	fun email(user: User?) = attr(EMAIL, user.tag)
	val username get() = attr(USERNAME)
	val karma get() = attr(KARMA)
	fun emailPrivacy(user: User?) = attr(EMAIL_PRIVACY, user.tag)
	fun namePrivacy(user: User?) = attr(NAME_PRIVACY, user.tag)
	fun birthdatePrivacy(user: User?) = attr(BIRTHDATE_PRIVACY, user.tag)
	fun sexPrivacy(user: User?) = attr(SEX_PRIVACY, user.tag)
	fun facebookPrivacy(user: User?) = attr(FACEBOOK_ID_PRIVACY, user.tag)
	fun twitterPrivacy(user: User?) = attr(TWITTER_ID_PRIVACY, user.tag)
	fun promotionalEmails(user: User?) = attr(PROMOTIONAL_EMAILS, user.tag)
	fun isEmailVerified(user: User?) = attr(IS_EMAIL_VERIFIED, user.tag)
	val avatar get() = attr(AVATAR)
	val registrationTime get() = attr(REGISTRATION_TIME)
	fun debug(user: User?) = attr(DEBUG, user.tag)
	fun isAdmin(user: User?) = attr(IS_ADMIN, user.tag)
	fun userDeviceAggregations(user: User?) = attr(USER_DEVICE_AGGREGATIONS, user.tag)
	fun userExternalAccountAggregations(user: User?) = attr(USER_EXTERNAL_ACCOUNT_AGGREGATIONS, user.tag)
	fun consumedMovies(user: User?) = attr(CONSUMED_MOVIES, user.tag)
	fun consumedEpisodes(user: User?) = attr(CONSUMED_EPISODES, user.tag)
	val reviewPosts get() = attr(REVIEW_POSTS)
	fun lists(user: User?) = attr(LISTS, user.tag)
	fun everyfadSettings(user: User?) = attr(EVERYFAD_SETTINGS, user.tag)
	fun personalNotes(user: User?) = attr(PERSONAL_NOTES, user.tag)
	fun preferredImages(user: User?) = attr(PREFERRED_IMAGES, user.tag)
	fun preferredColors(user: User?) = attr(PREFERRED_COLORS, user.tag)
	fun episodeWatchSessions(user: User?) = attr(EPISODE_WATCH_SESSIONS, user.tag)
	fun showOptions(user: User?) = attr(SHOW_OPTIONS, user.tag)

	// Fake users have an empty tag
	val tag get() = if(isFake()) "" else latestUid

	/**
	 * The name ignores the viewer because username is read untagged; its Observable is cast to the
	 * provider's CharSequence type.
	 */
	override fun getName(user: User?): Observable<CharSequence?> = username as Observable<CharSequence?>
	/**
	 * Unlike the name, the subtitle is the viewer-tagged email, so it can differ from one viewing
	 * user to another.
	 */
	override fun getSubtitle(user: User?): Observable<CharSequence?> = email(user) as Observable<CharSequence?>
	/**
	 * The logo is the untagged avatar, the same for every viewer.
	 */
	override fun getLogo(user: User?): Observable<Image?> = avatar
}

/**
 * The tag of the attributes as seen by the given user; with no user they are read untagged.
 */
val User?.tag: String get() = this?.tag ?: ""
