/*
 * Specializes the consumed-video entity for movies, adding a per-user options reference and a
 * Movie-typed view of the inherited ENTITY attribute.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.EntityType2
import app.entity.TaggedAttribute as TaggedEntityAttribute
import com.syvorix.android.femaentities.entities.entityAttribute as reference

class ConsumedMovie(uid: String) : ConsumedVideo(uid, Companion) {
    fun consumedMovieOptions(user: User) = attr(CONSUMED_MOVIE_OPTIONS, user.tag)
    /**
     * Declares no new attribute: it reuses ENTITY, whose allowed types include Movie, cast to a
     * Movie reference.
     */
    fun movie(user: User) = entity(user) as TaggedEntityAttribute<Movie>

    /**
     * Takes the parent type metadata as its first argument, unlike the base companions.
     */
    companion object : EntityType2<ConsumedMovie>(ConsumedVideo.COMPANION, ConsumedMovie::class, "4e200a03-7dc8-11e7-85db-2Cjt5dllKDwsN9QU3clqk2me", ::ConsumedMovie) {
        //A object's attributes
        val CONSUMED_MOVIE_OPTIONS = reference("ConsumedMovieOptions", ConsumedMovieOptions.COMPANION, EntityConfig.fiveDaysMillis, "consumed_movie_options", indexed = true)
    }
}
