/*
 * Declares a numbered episode type, a ShowEpisodeType subtype whose only added attribute is a long
 * episode number.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.entity.EntityType2 as _Companion

class ShowEpisodeTypeNumbered(uid: String) : ShowEpisodeType(uid, Companion) {

    companion object : _Companion<ShowEpisodeTypeNumbered>(ShowEpisodeType.Companion, ShowEpisodeTypeNumbered::class, "4ae000d2-e9e8-11e9-8c34-ahYUgmgwVXzDulu5YN2tC8xB", ::ShowEpisodeTypeNumbered) {
        val EPISODE_NUMBER = getBaseInstance("EpisodeNumber", LongTypeAdapter, EntityConfig.sixtyDaysMillis, "episode_number")
    }

    /**
     * This is computed on every access through attr, and the class stores no value of its own.
     */
    val episodeNumber get() = attr(EPISODE_NUMBER)
}
