/*
 * Describes a read-only entity for kinds of episode sessions, holding an external id, a name, an
 * overview and an icon. The LogoProvider, NameProvider and OverviewProvider interfaces hand these
 * values to generic display code. The nested enum fixes the known kinds and pairs each external id
 * with its uid, so code can convert between the two and fetch the matching entity through
 * getInstance.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig.fifteenDaysMillis as FIFTEEN_DAYS_MILLIS
import app.core2.EntityConfig.noDelayMillis as NO_DELAY_MILLIS
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.entity.accessor.OverviewProvider
import app.data.async.Observable
import app.db.types.StringType
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute
import app.data.async.map

class EpisodeValsaRexType(uid: String) : ReadOnlyEntity(uid, EpisodeValsaRexType), LogoProvider, NameProvider, OverviewProvider {

    companion object : EntityType<EpisodeValsaRexType>(EpisodeValsaRexType::class, "88a9a6be-57eb-11ea-8b0a-0gEy12yZn84nefDwtUaJd4H3", { uid -> EpisodeValsaRexType(uid) }) {

        // The external id, stored under an "ids/" key, uses NO_DELAY_MILLIS, while the display
        // fields use FIFTEEN_DAYS_MILLIS.
        val FEMA_WATCH_SESSION_TYPE_ID = getBaseInstance("FemaEpisodeValsaRexTypeId", StringType, NO_DELAY_MILLIS, "ids/fema_episode_watch_session_type_id")

        val NAME = getBaseInstance("Name", StringType, FIFTEEN_DAYS_MILLIS, "name", nullable = true)

        val OVERVIEW = getBaseInstance("Overview", StringType, FIFTEEN_DAYS_MILLIS, "overview", nullable = true)

        val ICON = entityAttribute("Icon", Image, FIFTEEN_DAYS_MILLIS, "icon")

    }

    val femaValsaRexTypeId
        get() = attr(FEMA_WATCH_SESSION_TYPE_ID)

    val overview
        get() = attr(OVERVIEW)

    /**
     * The user argument is ignored, so every user gets the same overview; the observable is cast
     * to CharSequence to fit the interface.
     */
    override fun getOverview(user: User): Observable<CharSequence> = overview as Observable<CharSequence>

    val name
        get() = attr(NAME)

    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

    val icon
        get() = attr(ICON)

    /**
     * Returns the icon attribute directly, with no cast, because it already yields Image.
     */
    override fun getLogo(user: User): Observable<Image> = icon

    enum class StaticEpisodeValsaRexType(
        val femaEpisodeValsaRexTypeId: String,
        override val uid: String
    ) : StaticEntityUid<EpisodeValsaRexType> {

        SEQUENTIAL("sequential", "5cf2cecb-5976-11ea-9d48-1sCEMwURaTSfq4euQEjofnmK"),
        CASUAL("casual", "9af86f92-5976-11ea-9d48-2H5QkI5LJOrwyvVZEFO40d13"),
        ;

        override val entity: EpisodeValsaRexType
            get() = EpisodeValsaRexType.getInstance(uid)

        companion object {
            // single throws NoSuchElementException when no constant has this id and
            // IllegalArgumentException when more than one does, so an id other than "sequential"
            // or "casual" throws instead of returning null.
            fun fromFemaEpisodeValsaRexTypeId(femaEpisodeValsaRexTypeId: String) = values().single { it.femaEpisodeValsaRexTypeId == femaEpisodeValsaRexTypeId }
            // The same lookup keyed by uid, with the same exceptions on zero or duplicate matches.
            fun fromFemaEpisodeValsaRexTypeUid(episodeValsaRexTypeUid: String) = values().single { it.uid == episodeValsaRexTypeUid }
            // Builds one entity per constant in declaration order, here SEQUENTIAL then CASUAL.
            fun toEntities() = values().map { it.entity }
        }

    }
}
