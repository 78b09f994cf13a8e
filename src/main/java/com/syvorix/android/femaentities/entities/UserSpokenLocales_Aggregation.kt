/*
 * Defines an entity tying a user to a locale with a proficiency Level. Unlike the per-user
 * accessors in UserShowOptions, its three attributes are read without a user tag.
 */
package com.syvorix.android.femaentities.entities

import app.db.types.EnumType
import app.entity.Entity
import app.entity.EntityType2
import app.core2.EntityConfig
import com.syvorix.android.femaentities.entities.entityAttribute as hasSingle

@Suppress("unused")
class UserSpokenLocales_Aggregation(uid: String) : Entity(uid, UserSpokenLocales_Aggregation) {

	//<editor-fold desc="User">

	val user get() = attr(USER)

	val locale get() = attr(LOCALE)

	val level get() = attr(LEVEL)

	//</editor-fold>

	companion object: EntityType2<UserSpokenLocales_Aggregation>(UserSpokenLocales_Aggregation::class, "07652795-436d-11e6-8ab8-KfEy0vUVvudJTItQGtXpL5Fn", ::UserSpokenLocales_Aggregation) {
		// Declared var, unlike LOCALE and LEVEL, so the companion's USER reference can be
		// reassigned.
		var USER = hasSingle("User", User, EntityConfig.sixtyDaysMillis, "user")
		val LOCALE = hasSingle("Locale", Locale, EntityConfig.fiveDaysMillis, "locale")
		val LEVEL = getBaseInstance("Level", EnumType(Level::class.java), EntityConfig.fiveDaysMillis, "level")
	}

	enum class Level //<editor-fold desc="Types">
	{
		// Declared from strongest to weakest, and getName returns the constant's name, e.g.
		// "GOOD".
		NATIVE, GOOD, AVERAGE, POOR;
		fun getName() = this.name
	}
//</editor-fold>

}
