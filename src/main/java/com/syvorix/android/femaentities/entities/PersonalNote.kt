/*
 * Declares an Entity type, extending Entity rather than ReadOnlyEntity, whose companion defines
 * five indexed attributes: a reference to another entity, a user, a nullable-typed text, a When
 * instant and a nullable-typed last edit. Each accessor takes a User and passes that user's tag to
 * attr together with the attribute.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.InstantType
import app.db.types.StringType
import app.entity.Entity
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.polymorphicEntityAttribute as entityReferenceAttribute

class PersonalNote(uid: String) : Entity(uid, Companion) {

    companion object : EntityType2<PersonalNote>(PersonalNote::class, "1f1e397f-393c-11ea-8273-ePxMni3wP2olFn4plBQSqhpr", ::PersonalNote) {

        /**
         * The reference may point to any of five entity types. The set is wrapped in lazy, so
         * those companions are only resolved when it is first read.
         */
        val ENTITY = entityReferenceAttribute("Entity", EntityConfig.fifteenDaysMillis, "entity", lazy { setOf(Movie, Show, ShowEpisode, ShowSeason, ShowOrdering) }, indexed = true)
        val USER = entityAttribute("User", User, EntityConfig.fifteenDaysMillis, "userd", indexed = true)
        val TEXT = getBaseInstance("Text", StringType.nullValue, EntityConfig.twoDaysMillis, "text", indexed = true)
        val WHEN = getBaseInstance("When", InstantType, EntityConfig.twoDaysMillis, "when", indexed = true)
        val LAST_EDIT = getBaseInstance("LastEdit", InstantType.nullValue, EntityConfig.twoDaysMillis, "last_edit", indexed = true)
    }
    fun entity(user: User) = attr(ENTITY, user.tag)
    fun lastEdit(user: User) = attr(LAST_EDIT, user.tag)
    fun text(user: User) = attr(TEXT, user.tag)
    fun user(user: User) = attr(USER, user.tag)
    fun `when`(user: User) = attr(WHEN, user.tag)
}
