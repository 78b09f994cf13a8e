/*
 * Defines the read-only medium entity. Its attribute metadata is declared in the companion and
 * read per instance through attr. The parent attribute is typed with Medium itself, so one medium
 * can refer to another. The nested enum lists six fixed media with their identifier strings and
 * uids, and the companion converts between those constants and entities by uid.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.accessor.NameProvider
import app.data.async.Observable
import app.db.types.BooleanTypeAdapter
import app.db.types.LongTypeAdapter
import app.db.types.StringType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.acceptingNull as nullable
import java.util.Collections
import app.data.async.map

class Medium(uid: String): ReadOnlyEntity(uid, Medium), NameProvider {

	companion object : EntityType2<Medium>(Medium::class, "da61c5ba-3856-11e6-9853-X1MYZ0AdVSaSMExtQLE08VyA", ::Medium) {

		val NAME: AttributeTypeMetadata<String> = getBaseInstance("Name", StringType.nullable(), EntityConfig.fifteenDaysMillis, "name", true)

		val IS_PUBLIC: AttributeTypeMetadata<Boolean> = getBaseInstance("IsPublic", BooleanTypeAdapter, EntityConfig.sixtyDaysMillis, "is_public")

		val TMDB_MEDIUM_ID: AttributeTypeMetadata<Long> = getBaseInstance("TmdbMediumId", LongTypeAdapter, EntityConfig.sixtyDaysMillis, "ids/tmdb_medium_id")

		val FEMA_MEDIUM_ID: AttributeTypeMetadata<String> = getBaseInstance("FemaMediumId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_medium_id")

		/**
		 * Passes the companion that is being initialized as the attribute's entity type, which
		 * ties the parent link back to this same class.
		 */
		val PARENT: AttributeTypeMetadata<Medium> = getEntityInstance("Parent", Medium, EntityConfig.sixtyDaysMillis, "parent")

		fun toMedium(t: StaticMedium?): Medium? = t?.getEntity()
		
		/**
		 * Null maps to null, but a medium whose uid is not one of the six constants makes
		 * fromMediumUid throw IllegalArgumentException.
		 */
		fun toStaticMedium(t: Medium?): StaticMedium? = if (t == null) null else StaticMedium.fromMediumUid(t.uid)
		
	}

	val name: Attribute<String> get() = attr(NAME)

	val femaMediumId: Attribute<String> get() = attr(FEMA_MEDIUM_ID)

	val tmdbMediumId: Attribute<Long> get() = attr(TMDB_MEDIUM_ID)

	val parent: Attribute<Medium> get() = attr(PARENT)

	val isPublic: Attribute<Boolean> get() = attr(IS_PUBLIC)

	override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

	enum class StaticMedium(val femaMediumId: String, val uid: String) {

		PREMIERE("premiere", "da61e06c-3856-11e6-9853-yPxQ63mbWcNuDB6pee7UtsYx"),
		THEATRICAL_LIMITED("theatrical_limited", "da61ea17-3856-11e6-9853-yo1TBJrBCFVeXbD7nUskzXWs"),
		THEATRICAL("theatrical", "da61fdc3-3856-11e6-9853-cJYhctOASflentteOrw036BS"),
		DIGITAL("digital", "da62088d-3856-11e6-9853-aNzd5JBpQV3ckkJCsdLiMWKv"),
		PHYSICAL("physical", "da6211e9-3856-11e6-9853-VZ9uxsLyeCujohs9w6WBA80S"),
		TV("tv", "da621b39-3856-11e6-9853-9BKxc3H4NU96xISEbCzE1G3M");

		companion object {
			/**
			 * Copies values() into a read-only list once, so lookups and toEntities reuse it
			 * instead of building a fresh array on every call, and callers cannot modify it.
			 */
			val VALUES = Collections.unmodifiableList(listOf(*values()))
			fun fromMediumUid(uid: String): StaticMedium = VALUES.firstOrNull { it.uid == uid } ?: throw IllegalArgumentException("Fema Medium uid $uid unknown")
			fun toEntities() = VALUES.map { it.getEntity() }
		}

		// Resolves through the companion's getInstance, so the constant and toMedium yield the
		// entity for the same uid.
		fun getEntity() = getInstance(uid)
	}
}
