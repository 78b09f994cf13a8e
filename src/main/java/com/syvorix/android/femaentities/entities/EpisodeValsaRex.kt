/*
 * Defines an entity, keyed by uid, whose attributes are all read per user. The companion declares
 * each attribute's name, value type, duration constant, storage key and indexing. The instance
 * methods pass one of these descriptors, together with a User's tag, to attr. Show, user, type,
 * last show ordering and default consumed episode options link to other entity types, while start
 * date, close date and name are plain values.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig.twoDaysMillis as TWO_DAYS_MILLIS
import app.core2.EntityConfig.sixtyDaysMillis as TWO_MONTHS_MILLIS
import app.db.types.InstantType
import app.db.types.StringType
import app.entity.AttributeTypeMetadata
import app.entity.Entity
import app.entity.EntityType2 as EntityType
import com.syvorix.android.femaentities.entities.entityAttribute
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import com.syvorix.android.femaentities.entities.nullableEntityAttribute
import org.threeten.bp.Instant as DateTime

class EpisodeValsaRex(uid: String) : Entity(uid, EpisodeValsaRex) {

    /**
     * The companion is both the entity type handed to the Entity constructor and the holder of the
     * attribute descriptors; its factory lambda builds an instance for any uid it is given.
     */
    companion object : EntityType<EpisodeValsaRex>(EpisodeValsaRex::class, "d24ac5be-57eb-11ea-8b0a-4t6i3zd25DeQ0bo6t2LRzUK2", { uid -> EpisodeValsaRex(uid) }) {
        /** This companion as the static field the Java entity classes read ({@code EpisodeValsaRex.COMPANION}). */
        @JvmField val COMPANION = this
        val SHOW: AttributeTypeMetadata<Show> = entityAttribute("Show", Show, TWO_MONTHS_MILLIS, "show", indexed = true)

        val USER: AttributeTypeMetadata<User> = entityAttribute("User", User, TWO_MONTHS_MILLIS, "user", indexed = true)

        val START_DATE: AttributeTypeMetadata<DateTime> = getBaseInstance("StartDate", InstantType, TWO_DAYS_MILLIS, "start_date", indexed = true)

        // Unlike START_DATE, the instant type is wrapped with acceptingNull (imported as
        // nullable), so this value may be absent.
        val CLOSE_DATE: AttributeTypeMetadata<DateTime> = getBaseInstance("CloseDate", InstantType.nullable(), TWO_DAYS_MILLIS, "close_date", indexed = true)

        val TYPE: AttributeTypeMetadata<EpisodeValsaRexType> = entityAttribute("ValsaRexType", EpisodeValsaRexType, TWO_DAYS_MILLIS, "type", indexed = true)

        // Uses nullableEntityAttribute rather than entityAttribute, so the linked ShowOrdering may
        // be missing.
        val LAST_SHOW_ORDERING: AttributeTypeMetadata<ShowOrdering> = nullableEntityAttribute("LastShowOrdering", ShowOrdering, TWO_DAYS_MILLIS, "last_show_ordering", indexed = true)

        // Refers to ConsumedEpisodeOptions through its COMPANION field, not through the type name
        // used by the other links.
        val DEFAULT_CONSUMED_EPISODE_OPTIONS = entityAttribute("DefaultConsumedEpisodeOptions", ConsumedEpisodeOptions.COMPANION, TWO_DAYS_MILLIS, "default_consumed_episode_options", indexed = true)

        val NAME = getBaseInstance("Name", StringType.nullable(), TWO_DAYS_MILLIS, "name", indexed = true)

    }

    fun defaultConsumedEpisodeOptions(user: User) = attr(DEFAULT_CONSUMED_EPISODE_OPTIONS, user.tag)

    fun closeDate(user: User) = attr(CLOSE_DATE, user.tag)

    fun name(user: User) = attr(NAME, user.tag)

    fun lastShowOrdering(user: User) = attr(LAST_SHOW_ORDERING, user.tag)

    fun startDate(user: User) = attr(START_DATE, user.tag)

    fun type(user: User) = attr(TYPE, user.tag)

    fun show(user: User) = attr(SHOW, user.tag)

    /**
     * The argument only selects the tag; the result is whatever User the USER attribute holds
     * under that tag.
     */
    fun user(user: User) = attr(USER, user.tag)

}
