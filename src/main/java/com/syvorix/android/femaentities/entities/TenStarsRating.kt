/*
 * Models a read-only ten-star rating. Its companion registers one Long attribute per star level,
 * Star1 to Star10 under the keys stars/1 to stars/10, and reports exactly that set as its
 * supported attributes. stars maps a 1-based star count onto this array.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.LongTypeAdapter
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2
import app.entity.ReadOnlyEntity

class TenStarsRating(uid: String) : ReadOnlyEntity(uid, Companion) {

    fun stars(stars: Int): Attribute<Long> {
        // Rejects counts outside 1..10 before indexing, so stars(0) or stars(11) throw
        // IllegalArgumentException instead of an index error; stars(10) reads STARS[9], whose key
        // is stars/10.
        if (stars < 1 || stars > MAX_STARS) {
            throw IllegalArgumentException("Stars must be between 1 and $MAX_STARS, $stars given")
        }
        return attr(STARS[stars - 1])
    }

    companion object : EntityType2<TenStarsRating>(
        ScoreRating,
        TenStarsRating::class,
        "879c75ca-52d4-11e8-8aae-EyzsGVY9spK0tJfHEA0JR4s3",
        ::TenStarsRating
    ) {
        const val MAX_STARS = 10
        val STARS: Array<AttributeTypeMetadata<Long>> =
            Array(MAX_STARS) { i ->
                getBaseInstance(
                    "Star${i + 1}", LongTypeAdapter, EntityConfig.twoHoursMillis,
                    "stars/${i + 1}"
                )
            }

        override fun createSupportedAttributes(): Set<AttributeTypeMetadata<*>> {
            return STARS.toSet()
        }
    }

}
