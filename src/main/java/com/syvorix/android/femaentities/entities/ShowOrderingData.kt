package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import app.shared.data.async.thenOrNull
import app.db.types.StringType
import app.shared.entities.model.CacheSettings
import app.entity.accessor.NameProvider
import app.entity.accessor.OverviewProvider
import app.entity.accessor.ReleaseDateProvider
import app.entity.accessor.YearProvider
import app.shared.entities.schema.EntityType
import app.entity.ReadOnlyEntity
import ext.entity.attribute.dsl.embeddedAttribute
import ext.entity.attribute.dsl.entityAttribute
import ext.entity.attribute.dsl.nullable
import ext.entity.attribute.dsl.reverseSetAttribute

class ShowOrderingData(uid: String) : ReadOnlyEntity(uid, ShowOrderingData),
	OverviewProvider, NameProvider, ReleaseDateProvider, YearProvider {

	val name get() = attr(NAME)
	val overview get() = attr(OVERVIEW)
	val show get() = attr(SHOW)
	val showSeasonDatas get() = attr(SHOW_SEASON_DATAS)
	val tmdbEpisodeGroupId get() = attr(TMDB_EPISODE_GROUP_ID)
	val type get() = attr(TYPE)
	val preferredShowOrdering get() = attr(PREFERRED_SHOW_ORDERING)
	val infoProvider get() = attr(INFO_PROVIDER)
	val firstTvAiring get() = attr(FIRST_TV_AIRING)

	companion object : EntityType<ShowOrderingData>(
		ShowOrderingData::class,
		"6def479b-e919-11e9-8c34-PDhf8Sj8L8Sj9NH6V2ZYtdJY", ::ShowOrderingData) {

		val SHOW = entityAttribute("Show", Show, CacheSettings.smallCacheTime, "show",
			priority = 100.0)

		val TMDB_EPISODE_GROUP_ID = getBaseInstance("TmdbEpisodeGroupId", StringType.nullable(),
			CacheSettings.mediumCacheTime, "ids/tmdb_episode_group_id")
		val INFO_PROVIDER = entityAttribute("InfoProvider", InfoProvider, CacheSettings.smallCacheTime,
			"info_provider")
		val TYPE = entityAttribute("Type", ShowOrderingType, CacheSettings.mediumCacheTime, "type",
			priority = 100.0)

		val PREFERRED_SHOW_ORDERING = entityAttribute("PreferredShowOrdering", ShowOrdering,
			CacheSettings.mediumCacheTime, "preferred_show_ordering",
			priority = 100.0)

		val NAME = getBaseInstance("Name", StringType.nullable(), CacheSettings.mediumCacheTime, "name", true)
		// getOverview still returns this attribute even though isEnabled is cleared here.
		val OVERVIEW = getBaseInstance("Overview", StringType.nullable(), CacheSettings.mediumCacheTime, "overview", true).apply {
			isEnabled = false
		}
		// This set is the reverse side of ShowOrderingSeason_Aggregation.SHOW_ORDERING_DATA. It
		// holds the seasons whose attribute points at this ordering.
		val SHOW_SEASON_DATAS = reverseSetAttribute("ShowSeasonDatas", ShowOrderingSeason_Aggregation.SHOW_ORDERING_DATA,
			CacheSettings.mediumCacheTime, "show_season_datas", 100.0)

		val FIRST_TV_AIRING = embeddedAttribute("FirstTvAiring", TvAiringInfo, CacheSettings.mediumCacheTime,
			"first_tv_airing", priority = 100.0)
	}

	override fun getName(user: User?): Observable<CharSequence?> = name

	override fun getOverview(user: User?): Observable<CharSequence?> = overview

	/**
	 * The release date comes from the first TV airing. It is null when there is no such airing.
	 */
	override fun getReleaseDate(user: User?): Observable<Temporal?> = firstTvAiring.thenOrNull { it.date }

	/**
	 * The ordering key is the release date's timestampForOrdering, so an ordering with no first
	 * airing gets a null key.
	 */
	override fun getReleaseDateForOrdering(user: User?): Observable<org.threeten.bp.Instant?> =
		getReleaseDate(user).thenOrNull { it.timestampForOrdering }

	/**
	 * The year reuses the full release date Temporal rather than a separate year value.
	 */
	override fun getYear(user: User?): Observable<Temporal?> = getReleaseDate(user)
}
