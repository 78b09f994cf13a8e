/*
 * Defines an entity, identified by a uid, that holds show, user, last-session, last-ordering and
 * forced-notifications attributes. Each accessor passes the given user's tag along with its
 * attribute, so every read is scoped to one user. The companion declares all five attributes as
 * indexed.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.BooleanTypeAdapter
import app.entity.Entity
import app.entity.EntityType2
import app.core2.EntityConfig
import com.syvorix.android.femaentities.entities.entityAttribute as hasSingle
import com.syvorix.android.femaentities.entities.entityAttribute as hasSingleLink
import com.syvorix.android.femaentities.entities.entityAttribute as hasSingleRelation
import com.syvorix.android.femaentities.entities.acceptingNull as optional

@Suppress("unused")
class UserShowOptions(uid: String) : Entity(uid, UserShowOptions) {

	//<editor-fold desc="User">

	fun show(user: User) = attr(SHOW, user.tag)

	fun user(user: User) = attr(USER, user.tag)

	/**
	 * Reads LAST_WATCH_SESSION, the attribute registered under the name LastValsaRex.
	 */
	fun lastValsaRex(user: User) = attr(LAST_WATCH_SESSION, user.tag)

	fun lastShowOrdering(user: User) = attr(LAST_SHOW_ORDERING, user.tag)

	fun forcedNotifications(user: User) = attr(FORCED_NOTIFICATIONS, user.tag)

	//</editor-fold>

	companion object: EntityType2<UserShowOptions>(UserShowOptions::class, "6deb4894-57ee-11ea-8b0a-Hp7yMjPh7MEyxiab4QjEm4rx", ::UserShowOptions) {
		// hasSingle, hasSingleLink and hasSingleRelation are all aliases of entityAttribute, so
		// these four attributes are built by the same call.
		val SHOW = hasSingle("Show", Show, EntityConfig.sixtyDaysMillis, "show", indexed = true)
		val USER = hasSingle("User", User, EntityConfig.sixtyDaysMillis, "user", indexed = true)
		val LAST_WATCH_SESSION = hasSingleLink("LastValsaRex", EpisodeValsaRex, EntityConfig.fiveDaysMillis, "last_watch_session", indexed = true)
		val LAST_SHOW_ORDERING = hasSingleRelation("LastShowOrdering", ShowOrdering, EntityConfig.fiveDaysMillis, "last_show_ordering", indexed = true)
		// Built with getBaseInstance over an acceptingNull boolean adapter rather than
		// entityAttribute, so its value can be null.
		val FORCED_NOTIFICATIONS = getBaseInstance("ForcedNotifications", BooleanTypeAdapter.optional(), EntityConfig.fiveDaysMillis, "forced_notifications", indexed = true)
	}

}
