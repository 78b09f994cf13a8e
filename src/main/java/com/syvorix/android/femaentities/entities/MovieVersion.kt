/*
 * Declares a read-only entity type with an id string, a nullable-typed name and an icon, each read
 * by a getter through attr. The name and icon also serve NameProvider and LogoProvider. The nested
 * enum StaticMovieVersion lists three fixed versions, each pairing an id string with an entity
 * uid. toEntities turns the whole enum into entities in declaration order.
 */
package com.syvorix.android.femaentities.entities

import kotlin.collections.List
import app.core2.EntityConfig
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import java.util.Arrays
import java.util.Collections
import app.data.async.Observable

class MovieVersion(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider, LogoProvider {

    companion object : EntityType2<MovieVersion>(MovieVersion::class, "b82e31cd-43ad-11e7-9409-XpMAaHSHuYrWoMEsVnIwfMdw", ::MovieVersion) {
        /** This companion as the static field the Java entity classes read ({@code MovieVersion.COMPANION}). */
        @JvmField val COMPANION = this

        val FEMA_MOVIE_VERSION_ID = getBaseInstance("FemaMovieVersionId", StringType, EntityConfig.noDelayMillis, "ids/fema_movie_version_id")
        val NAME = getBaseInstance("Name", StringType.nullValue, EntityConfig.fifteenDaysMillis, "name", true)
        val ICON = entityAttribute("Icon", Image, EntityConfig.fifteenDaysMillis, "icon")
    }

    val femaMovieVersionId get() = attr(FEMA_MOVIE_VERSION_ID)
    val icon get() = attr(ICON)
    val name get() = attr(NAME)

    /**
     * Both overrides ignore the user argument.
     */
    override fun getLogo(user: User) = icon
    override fun getName(user: User) = name as Observable<CharSequence>

    enum class StaticMovieVersion(val femaMovieVersionId: String, val uid: String) {
        THEATRICAL("theatrical_cut", "32adb390-7db4-11e7-85db-BDO8J0xc4KHD5eq8w8fpyE3R"),
        DIRECTORS_CUT("directors_cut", "3f17d77a-7db4-11e7-85db-tnAJsGWhmbWeVQRmQcfLWOH4"),
        EXTENDED_CUT("extended_cut", "3aac12ec-7db4-11e7-85db-STpaGP68AHlqiuFLosoDXqRW");

        companion object {
            /**
             * This is a fixed list of the three entries in declaration order. Any attempt to
             * modify it throws UnsupportedOperationException.
             */
            val VALUES = Collections.unmodifiableList(Arrays.asList(*values()))

            /**
             * Each call builds a new mutable list sized to VALUES and resolves every entity again.
             * For example, the result holds THEATRICAL's entity first and EXTENDED_CUT's last.
             */
            fun toEntities(): List<MovieVersion> {
                val list = ArrayList<MovieVersion>(VALUES.size)
                for (i in VALUES.indices) {
                    list.add(VALUES[i].entity)
                }
                return list
            }
        }

        // This looks up the entity for this entry's uid through the MovieVersion companion on each
        // read.
        val entity get() = MovieVersion.getInstance(uid)
    }
}
