/*
 * Declares a read-only show ordering entity whose properties each read a stored value through
 * attr() with a descriptor held in the companion object. The companion registers the type with its
 * uid and constructor. It builds each descriptor from a name, a value type or target entity, an
 * EntityConfig constant and a path string. The provider overrides return name and overview as they
 * are stored. The release date is taken from the first TV airing, and the ordering instant and the
 * year are both derived from getReleaseDate, so they change whenever it does.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import com.syvorix.android.femaentities.entities.thenOrNull
import app.db.types.StringType
import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.entity.accessor.OverviewProvider
import app.entity.accessor.ReleaseDateProvider
import app.entity.accessor.YearProvider
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as embeddedAttribute
import com.syvorix.android.femaentities.entities.entityAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as reverseSetAttribute

/**
 * The companion is passed to ReadOnlyEntity as this instance's entity type, which ties the attr()
 * lookups below to the descriptors it declares.
 */
class ShowOrderingData(uid: String) : ReadOnlyEntity(uid, ShowOrderingData),
	OverviewProvider, NameProvider, ReleaseDateProvider, YearProvider {

	/**
	 * Each getter calls attr() again on every access, since this class does not cache the values.
	 */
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

		val SHOW = entityAttribute("Show", Show, EntityConfig.twoDaysMillis, "show",
			weight = 100.0)

		val TMDB_EPISODE_GROUP_ID = getBaseInstance("TmdbEpisodeGroupId", StringType.nullable(),
			EntityConfig.fiveDaysMillis, "ids/tmdb_episode_group_id")
		val INFO_PROVIDER = entityAttribute("InfoProvider", InfoProvider, EntityConfig.twoDaysMillis,
			"info_provider")
		// The companion of ShowOrderingType is passed explicitly because that type is referenced
		// through its Companion rather than its class name.
		val TYPE = entityAttribute("Type", ShowOrderingType.Companion, EntityConfig.fiveDaysMillis, "type",
			weight = 100.0)

		val PREFERRED_SHOW_ORDERING = entityAttribute("PreferredShowOrdering", ShowOrdering,
			EntityConfig.fiveDaysMillis, "preferred_show_ordering",
			weight = 100.0)

		val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fiveDaysMillis, "name", true)
		// apply sets loadedByDefault to false before the descriptor is stored in OVERVIEW, so no
		// other code sees the default. Apart from that, its arguments match NAME's.
		val OVERVIEW = getBaseInstance("Overview", StringType.nullable(), EntityConfig.fiveDaysMillis, "overview", true).apply {
			loadedByDefault = false
		}
		// Unlike the other attributes, this one is built against
		// ShowOrderingSeason_Aggregation.SHOW_ORDERING_DATA rather than holding a value of its
		// own.
		val SHOW_SEASON_DATAS = reverseSetAttribute<ShowOrderingSeason_Aggregation>("ShowSeasonDatas", ShowOrderingSeason_Aggregation.SHOW_ORDERING_DATA,
			EntityConfig.fiveDaysMillis, "show_season_datas", 100.0)

		// embeddedAttribute is an import alias of entityAttribute, so this call builds the
		// descriptor in the same way as SHOW and TYPE.
		val FIRST_TV_AIRING = embeddedAttribute("FirstTvAiring", TvAiringInfo.COMPANION, EntityConfig.fiveDaysMillis,
			"first_tv_airing", weight = 100.0)
	}

	/**
	 * The cast widens the nullable string observable to CharSequence to match NameProvider.
	 */
	override fun getName(user: User?): Observable<CharSequence?> = name as Observable<CharSequence?>

	override fun getOverview(user: User?): Observable<CharSequence?> = overview as Observable<CharSequence?>

	/**
	 * thenOrNull maps the first TV airing observable to the date of that airing.
	 */
	override fun getReleaseDate(user: User?): Observable<Temporal?> = firstTvAiring.thenOrNull { it.date }

	override fun getReleaseDateForOrdering(user: User?): Observable<org.threeten.bp.Instant?> =
		getReleaseDate(user).thenOrNull { it.timestampForOrdering }

	/**
	 * The year is the whole release date temporal, and no year is extracted from it.
	 */
	override fun getYear(user: User?): Observable<Temporal?> = getReleaseDate(user)
}
