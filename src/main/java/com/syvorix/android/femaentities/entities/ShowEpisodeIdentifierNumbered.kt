/*
 * Describes an episode identifier made from a reference to a season identifier plus a long episode
 * number, as a subtype of ShowEpisodeIdentifier.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.entity.EntityType2 as _Companion
import com.syvorix.android.femaentities.entities.entityAttribute as ref

class ShowEpisodeIdentifierNumbered(uid: String) : ShowEpisodeIdentifier(uid, Companion) {

    companion object : _Companion<ShowEpisodeIdentifierNumbered>(ShowEpisodeIdentifier.Companion, ShowEpisodeIdentifierNumbered::class, "1aaf07cb-e9d9-11e9-8c34-wHNuDFO6BOI9ixRDYy130lbb", ::ShowEpisodeIdentifierNumbered) {
        /**
         * The date-and-name variant references Show, but this attribute points at
         * ShowSeasonIdentifier through its COMPANION field.
         */
        val SEASON_IDENTIFIER = ref("SeasonIdentifier", ShowSeasonIdentifier.COMPANION, EntityConfig.sixtyDaysMillis, "season_identifier")
        val EPISODE_NUMBER = getBaseInstance("EpisodeNumber", LongTypeAdapter, EntityConfig.sixtyDaysMillis, "episode_number")
    }

    /**
     * Both getters call attr on every access.
     */
    val seasonIdentifier get() = attr(SEASON_IDENTIFIER)
    val episodeNumber get() = attr(EPISODE_NUMBER)
}
