/*
 * Describes a read-only keyword entity with a display name and two optional outside identifiers,
 * declared on the companion and looked up through attr by the instance getters each time they are
 * read.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.data.async.Observable
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.acceptingNull as nullable

class Keyword(uid: String) : ReadOnlyEntity(uid, Keyword), NameProvider {

    companion object : EntityType2<Keyword>(Keyword::class, "da61996e-3856-11e6-9853-lOWIjdq6piuDB90S60YYx0wa", ::Keyword) {

        val NAME = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", true)
        /**
         * Both identifiers are nullable but differ in type: the first is stored as a Long, the
         * second as a String.
         */
        val TMDB_KEYWORD_ID = getBaseInstance("TmdbKeywordId", LongTypeAdapter.nullable(), EntityConfig.fiveDaysMillis, "ids/tmdb_keyword_id")
        val YOUTUBE_KEYWORD_ID = getBaseInstance("YoutubeKeywordId", StringType.nullable(), EntityConfig.fiveDaysMillis, "ids/youtube_keyword_id")

    }

    val tmdbKeywordId: Attribute<Long?>
        get() = attr(TMDB_KEYWORD_ID)
    val youtubeKeywordId: Attribute<String?>
        get() = attr(YOUTUBE_KEYWORD_ID)
    val name: Attribute<String?>
        get() = attr(NAME)

    /**
     * Returns the name attribute for any user, since the user argument is never read.
     */
    override fun getName(user: User): Observable<CharSequence?> = name as Observable<CharSequence?>

}
