/*
 * Has the same shape as ShowEpisodeIdentifierNumbered, with its own uid, class and episode-number
 * attribute name and key.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.entity.EntityType2 as _Companion
import com.syvorix.android.femaentities.entities.entityAttribute as ref

class ShowEpisodeIdentifierTmdbNumbered(uid: String) : ShowEpisodeIdentifier(uid, Companion) {

    companion object : _Companion<ShowEpisodeIdentifierTmdbNumbered>(ShowEpisodeIdentifier.Companion, ShowEpisodeIdentifierTmdbNumbered::class, "22ab9cc6-e9d9-11e9-8c34-x29Ww2AaHTOOckkI7W7rl79D", ::ShowEpisodeIdentifierTmdbNumbered) {
        val SEASON_IDENTIFIER = ref("SeasonIdentifier", ShowSeasonIdentifier.COMPANION, EntityConfig.sixtyDaysMillis, "season_identifier")
        /**
         * Like every attribute in these files, it is declared with EntityConfig.sixtyDaysMillis.
         */
        val TMDB_EPISODE_NUMBER = getBaseInstance("TmdbEpisodeNumber", LongTypeAdapter, EntityConfig.sixtyDaysMillis, "tmdb_episode_number")
    }

    /**
     * Each getter reads its value through attr on every access and holds no field of its own.
     */
    val seasonIdentifier get() = attr(SEASON_IDENTIFIER)
    val tmdbEpisodeNumber get() = attr(TMDB_EPISODE_NUMBER)

}
