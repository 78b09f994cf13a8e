/*
 * Defines the show-episode entity: a read-only entity whose companion registers four attribute
 * metadata entries, each with a parser or value type, a duration from EntityConfig, a storage key
 * and a weight of 100.0. Instance properties resolve those entries through attr on every access.
 * Per-user state, meaning personal notes and consumptions, is fetched through user-side extension
 * functions, and isConsumed is derived from getConsumptions.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.core2.EntityConfig
import app.data.async.Observable
import app.db.types.InstantType
import app.entities.userdata.consumptionsForEpisode
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.Entity.EntityKey
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.ConsumedProvider
import app.entity.accessor.PersonalNoteProvider
import app.entity.csv.CsvSetParser
import app.entity.csv.EntityListJsonParser
import app.entities.userdata.personalNote as findPersonalNote
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance

import app.view.binding.isNotEmpty

class ShowEpisode(uid: String): ReadOnlyEntity(uid, Companion), PersonalNoteProvider, ConsumedProvider {
    companion object : EntityType2<ShowEpisode>(
        ShowEpisode::class,
        "8823d0e4-e9e3-11e9-8c34-fpyFAutYz4En60WQQi5ARW7t",
            ::ShowEpisode
    ) {
        /** This companion as the static field the Java entity classes read ({@code ShowEpisode.COMPANION}). */
        @JvmField val COMPANION = this
        /**
         * Holds a set of keys of ShowEpisodeIdentifier entities, parsed by CsvSetParser limited to
         * that type's supported types; it alone uses sixtyDaysMillis, where the other three use
         * twoDaysMillis.
         */
        val SHOW_EPISODE_IDENTIFIERS: AttributeTypeMetadata<Set<EntityKey>> = getBaseInstance(
            "ShowEpisodeIdentifiers",
            CsvSetParser(ShowEpisodeIdentifier.Companion, supportedTypesOf(ShowEpisodeIdentifier.Companion), null),
            EntityConfig.sixtyDaysMillis,
            "show_episode_identifiers",
            weight = 100.0
        )

        val FIRST_AIRED_APPROX_INSTANT: AttributeTypeMetadata<org.threeten.bp.Instant> = getBaseInstance(
            "FirstAiredApproxInstant",
            InstantType,
            EntityConfig.twoDaysMillis,
            "first_aired_approx_instant",
            weight = 100.0
        )

        /**
         * Built with entityAttribute (imported as getEntityInstance) rather than getBaseInstance,
         * taking the TvAiringInfo companion as its type.
         */
        val FIRST_TV_AIRING: AttributeTypeMetadata<TvAiringInfo> = getEntityInstance(
            "FirstTvAiring",
            TvAiringInfo.COMPANION,
            EntityConfig.twoDaysMillis,
            "first_tv_airing",
            weight = 100.0
        )

        /**
         * The apply block sets loadedByDefault to false on this entry only; the other three leave
         * that flag as getBaseInstance or entityAttribute sets it.
         */
        val SHOW_EPISODE_DATAS: AttributeTypeMetadata<List<ShowEpisodeData>> = getBaseInstance(
            "ShowEpisodeDatas",
            EntityListJsonParser(ShowEpisodeData, supportedTypesOf(ShowEpisodeData), null),
            EntityConfig.twoDaysMillis,
            "show_episode_datas",
            weight = 100.0
        ).apply { loadedByDefault = false }
    }

    override fun getPersonalNote(user: User): Observable<PersonalNote?> = findPersonalNote(user)

    /**
     * Delegates to the user's consumptionsForEpisode with this episode, then casts the observable.
     */
    fun getConsumptions(forUser: User): Observable<Set<ConsumedEntity>> = forUser.consumptionsForEpisode(this) as Observable<Set<ConsumedEntity>>

    /**
     * Emits true while the consumption set has any element and false when it is empty.
     */
    override fun isConsumed(forUser: User): Observable<Boolean> = getConsumptions(forUser)
            .isNotEmpty()

    /**
     * Each read calls attr again; no Attribute is cached in a field.
     */
    val showEpisodeIdentifiers: Attribute<Set<EntityKey>> get() = attr(SHOW_EPISODE_IDENTIFIERS)

    val firstAiredApproxInstant: Attribute<org.threeten.bp.Instant> get() = attr(FIRST_AIRED_APPROX_INSTANT)

    val firstTvAiring: Attribute<TvAiringInfo> get() = attr(FIRST_TV_AIRING)

    val showEpisodeDatas: Attribute<List<ShowEpisodeData>> get() = attr(SHOW_EPISODE_DATAS)
}
