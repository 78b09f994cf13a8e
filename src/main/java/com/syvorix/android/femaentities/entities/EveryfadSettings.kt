/*
 * Stores per-user Everyfad display settings as a writable entity. Each accessor takes a User and
 * reads the matching attribute tagged with that user's tag, so one settings entity can hold
 * separate values for several users. The companion defines the user link, the movie watch-history
 * display options and three next-to-watch show options, and creates all five with indexed = true.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import com.syvorix.android.femaentities.entities.BooleanTypeAdapter as BooleanType
import app.entity.AttributeTypeMetadata
import app.entity.Entity
import app.entity.EntityType2
import app.entity.TaggedAttribute
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.entityAttribute as getLinkedEntityInstance

class EveryfadSettings(uid: String) : Entity(uid, EveryfadSettings) {

    /**
     * Every accessor passes user.tag to attr, so the values of different users are kept under
     * different tags.
     */
    fun user(user: User): TaggedAttribute<User> = attr(USER, user.tag)
    fun movieWatchHistoryEntitiesDisplayOptions(user: User): TaggedAttribute<EntitiesDisplayOptions>
            = attr(MOVIE_WATCH_HISTORY_ENTITIES_DISPLAY_OPTIONS, user.tag)
    fun showNextToWatchDivideAired(user: User): TaggedAttribute<Boolean>
            = attr(SHOW_NEXT_TO_WATCH_DIVIDE_AIRED, user.tag)
    fun showNextToWatchSortingType(user: User): TaggedAttribute<SeriesfadNextToWatchSortingType>
            = attr(SHOW_NEXT_TO_WATCH_SORTING_TYPE, user.tag)
    fun showNextToWatchSuggestedEnabled(user: User): TaggedAttribute<Boolean>
            = attr(SHOW_NEXT_TO_WATCH_SUGGESTED_ENABLED, user.tag)

    companion object : EntityType2<EveryfadSettings>(
        EveryfadSettings::class,
        "5491978c-6b3f-11e9-afdf-noShwTNH7aRGrM58IsN31mdi",
        ::EveryfadSettings
    ) {
        // These have no initializer, so Kotlin requires the single assignment each one gets in the
        // init block below.
        val USER: AttributeTypeMetadata<User>
        val MOVIE_WATCH_HISTORY_ENTITIES_DISPLAY_OPTIONS: AttributeTypeMetadata<EntitiesDisplayOptions>
        val SHOW_NEXT_TO_WATCH_DIVIDE_AIRED: AttributeTypeMetadata<Boolean>
        val SHOW_NEXT_TO_WATCH_SORTING_TYPE: AttributeTypeMetadata<SeriesfadNextToWatchSortingType>
        val SHOW_NEXT_TO_WATCH_SUGGESTED_ENABLED: AttributeTypeMetadata<Boolean>

        init {
            // The user link keeps the fifteen-day duration, while the four settings below use two
            // days. Both aliases used here resolve to entityAttribute.
            USER = getLinkedEntityInstance("User", User, EntityConfig.fifteenDaysMillis, "user", indexed = true)
            // EntitiesDisplayOptions.Companion is written out here, but a bare class name used as
            // an expression, as with SeriesfadNextToWatchSortingType below, also means that
            // class's companion object.
            MOVIE_WATCH_HISTORY_ENTITIES_DISPLAY_OPTIONS =
                    getEntityInstance("MovieWatchHistoryEntitiesDisplayOptions", EntitiesDisplayOptions.Companion, EntityConfig.twoDaysMillis,
                        "movie_watch_history_entities_display_options", indexed = true)
            // Both Boolean flags go through BooleanTypeAdapter, imported as BooleanType, via
            // getBaseInstance instead of an entity link.
            SHOW_NEXT_TO_WATCH_DIVIDE_AIRED = getBaseInstance("ShowNextToWatchDivideAired", BooleanType, EntityConfig.twoDaysMillis,
                "show_next_to_watch_divide_aired", indexed = true)
            SHOW_NEXT_TO_WATCH_SORTING_TYPE =
                    getEntityInstance("ShowNextToWatchSortingType", SeriesfadNextToWatchSortingType, EntityConfig.twoDaysMillis,
                        "show_next_to_watch_sorting_type", indexed = true)
            SHOW_NEXT_TO_WATCH_SUGGESTED_ENABLED = getBaseInstance("ShowNextToWatchSuggestedEnabled", BooleanType, EntityConfig.twoDaysMillis,
                "show_next_to_watch_suggested_enabled", indexed = true)
        }
    }

}
