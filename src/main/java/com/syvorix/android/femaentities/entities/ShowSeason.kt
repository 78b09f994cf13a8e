/*
 * Declares a read-only show season entity that exposes a set of ShowSeasonIdentifier entities and
 * a per-user personal note. Its companion registers the type with its uid and constructor.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.PersonalNoteProvider
import com.syvorix.android.femaentities.entities.entitySetType
import app.entity.EntityType2 as EntityType
import app.entity.ReadOnlyEntity
import app.entities.userdata.personalNote

class ShowSeason(uid: String) : ReadOnlyEntity(uid, ShowSeason), PersonalNoteProvider {

	val showSeasonIdentifiers get() = attr(SHOW_SEASON_IDENTIFIERS)

	/**
	 * The override delegates to the shared personalNote extension, so the note comes from the
	 * given user's data.
	 */
	override fun getPersonalNote(user: User) = personalNote(user)

	companion object : EntityType<ShowSeason>(
		ShowSeason::class,
		"853096c7-e9e3-11e9-8c34-WSZId6RjBaD9v07Qcc6UyGEA", ::ShowSeason) {
		/** This companion as the static field the Java entity classes read ({@code ShowSeason.COMPANION}). */
		@JvmField val COMPANION = this

		// The value type is a set of ShowSeasonIdentifier entities, and the descriptor uses the
		// sixty-day EntityConfig constant.
		val SHOW_SEASON_IDENTIFIERS = getBaseInstance("ShowSeasonIdentifiers", entitySetType(ShowSeasonIdentifier.COMPANION),
			EntityConfig.sixtyDaysMillis, "show_season_identifiers")
	}
}
