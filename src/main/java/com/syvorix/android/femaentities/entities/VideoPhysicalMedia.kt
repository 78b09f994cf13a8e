/*
 * Defines a read-only entity for a physical video medium with an id, an optional name, a colour
 * and an icon. It exposes these attributes through the name, colour and logo provider interfaces.
 * Each provider method ignores its user argument and returns the entity's shared attribute
 * observable. StaticVideoPhysicalMedia ties four fixed media to their uids, so callers can resolve
 * them to entities directly by uid.
 */
package com.syvorix.android.femaentities.entities

import app.data.async.Observable
import app.db.types.IntTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.core2.EntityConfig
import app.entity.accessor.ColorProvider
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import com.syvorix.android.femaentities.entities.entityAttribute as hasSingle
import com.syvorix.android.femaentities.entities.acceptingNull as optional
import java.util.Collections
import app.data.async.map

@Suppress("unused")
class VideoPhysicalMedia(uid: String) : ReadOnlyEntity(uid, VideoPhysicalMedia), LogoProvider, NameProvider, ColorProvider {

	//<editor-fold desc="User">
	val femaVideoPhysicalMediaId get() = attr(FEMA_VIDEO_PHYSICAL_MEDIA_ID)

	val name get() = attr(NAME)

	/**
	 * Returns the NAME observable cast to Observable<CharSequence>, and the user is not used.
	 */
	override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

	val color get() = attr(COLOR)

	override fun getColor(user: User): Observable<Int> = color

	val icon get() = attr(ICON)

	override fun getLogo(user: User): Observable<Image> = icon

	//</editor-fold>

	companion object: EntityType2<VideoPhysicalMedia>(VideoPhysicalMedia::class, "e9a2ff67-7de1-11e7-85db-ikRmSkDhgBipshjMT9BGeILg", ::VideoPhysicalMedia) {
		val FEMA_VIDEO_PHYSICAL_MEDIA_ID = getBaseInstance("FemaVideoPhysicalMediaId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_video_physical_media_id")
		val NAME = getBaseInstance("Name", StringType.optional(), EntityConfig.fiveDaysMillis, "name", true)
		val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.fiveDaysMillis, "color")
		val ICON = hasSingle("Icon", Image, EntityConfig.fiveDaysMillis, "icon")
	}

	/**
	 * Each constant pairs the id string with the uid its entity is fetched by, e.g. DVD resolves
	 * through getInstance on its uid.
	 */
	enum class StaticVideoPhysicalMedia(val femaVideoPhysicalMediaId: String, val uid: String) {
		BLURAY("bluray", "44bd6fe1-7de2-11e7-85db-YjncZn9EVgiOetLuNyarOCdS"),
		DVD("dvd", "2fb368bb-7de2-11e7-85db-g342prdSDYvrLxd6UxAlDa9p"),
		VHS("vhs", "2af3250d-7de2-11e7-85db-EfVKykeq8w7fpw4OciXQKDy0"),
		BETAMAX("betamax", "288c1700-7de2-11e7-85db-ZpKwbz0sDIfGD5dnrm9GgTBL");

		val entity get() = VideoPhysicalMedia.getInstance(uid)

		companion object {

			// VALUES keeps declaration order, so toEntities yields the BLURAY, DVD, VHS and
			// BETAMAX entities in that order, and the list cannot be modified.
			@Suppress("MemberVisibilityCanBePrivate")
			val VALUES = Collections.unmodifiableList(listOf(*values()))

			fun toEntities() = VALUES.map { it.entity }
		}

	}
}
