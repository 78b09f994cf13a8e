package com.syvorix.android.femaentities.entities

import app.db.types.BooleanTypeAdapter
import app.entity.Entity
import app.entity.EntityType2
import app.lib.core.model.AttributeGroup
import dsl.entity.attribute.builders.hasSingle
import dsl.entity.attribute.builders.hasSingleLink
import dsl.entity.attribute.builders.hasSingleRelation
import dsl.entity.attribute.builders.optional

/**
 * Every attribute below is tagged, so each accessor takes the User whose tag selects which value
 * is read.
 */
@Suppress("unused")
class UserShowOptions(uid: String) : Entity(uid, UserShowOptions) {

	//<editor-fold desc="User">

	fun show(user: User) = attr(SHOW, user.tag)

	fun user(user: User) = attr(USER, user.tag)

	fun lastValsaRex(user: User) = attr(LAST_WATCH_SESSION, user.tag)

	fun lastShowOrdering(user: User) = attr(LAST_SHOW_ORDERING, user.tag)

	fun forcedNotifications(user: User) = attr(FORCED_NOTIFICATIONS, user.tag)

	//</editor-fold>

	companion object: EntityType2<UserShowOptions>(UserShowOptions::class, "6deb4894-57ee-11ea-8b0a-Hp7yMjPh7MEyxiab4QjEm4rx", ::UserShowOptions) {
		// Show and User are the two key attributes; the remaining three are extra data.
		val SHOW = hasSingle("Show", Show, AttributeGroup.KEY, "show", tagged = true)
		val USER = hasSingle("User", User, AttributeGroup.KEY, "user", tagged = true)
		val LAST_WATCH_SESSION = hasSingleLink("LastValsaRex", EpisodeValsaRex, AttributeGroup.EXTRA, "last_watch_session", tagged = true)
		val LAST_SHOW_ORDERING = hasSingleRelation("LastShowOrdering", ShowOrdering, AttributeGroup.EXTRA, "last_show_ordering", tagged = true)
		// The only plain value here, wrapped in optional() unlike the entity-valued attributes
		// above.
		val FORCED_NOTIFICATIONS = getBaseInstance("ForcedNotifications", BooleanTypeAdapter.optional(), AttributeGroup.EXTRA, "forced_notifications", tagged = true)
	}

}
