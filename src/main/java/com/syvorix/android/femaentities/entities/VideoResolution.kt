/*
 * Defines a read-only entity for a video resolution with an id, an optional name, a colour and an
 * icon. These are returned through the name, colour and logo provider interfaces regardless of the
 * user passed in. The companion also publishes itself as a static field for Java callers.
 * StaticVideoResolution maps four fixed resolutions to their entity uids, and toEntities turns all
 * of them into entities.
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
import app.data.async.map

@Suppress("unused")
class VideoResolution(uid: String) : ReadOnlyEntity(uid, VideoResolution), LogoProvider, NameProvider, ColorProvider {

	//<editor-fold desc="User">
	val femaVideoResolutionId get() = attr(FEMA_VIDEO_RESOLUTION_ID)

	val name get() = attr(NAME)

	/**
	 * Returns the NAME observable viewed as CharSequence, and the user argument is ignored here
	 * just as in getColor and getLogo.
	 */
	override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

	val color get() = attr(COLOR)

	override fun getColor(user: User): Observable<Int> = color

	val icon get() = attr(ICON)

	override fun getLogo(user: User): Observable<Image> = icon

	//</editor-fold>

	companion object: EntityType2<VideoResolution>(VideoResolution::class, "82a6bafa-7e9f-11e7-85db-R3mcbyuRKAfiNco1UGhWOBcO", ::VideoResolution) {
		/** This companion as the static field the Java entity classes read ({@code VideoResolution.COMPANION}). */
		@JvmField val COMPANION = this
		val FEMA_VIDEO_RESOLUTION_ID = getBaseInstance("FemaVideoResolutionId", StringType, EntityConfig.sixtyDaysMillis, "ids/fema_video_resolution_id")
		val NAME = getBaseInstance("Name", StringType.optional(), EntityConfig.fiveDaysMillis, "name", true)
		val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.fiveDaysMillis, "color")
		val ICON = hasSingle("Icon", Image, EntityConfig.fiveDaysMillis, "icon")
	}

	/**
	 * Constants are declared in the order SD, HD, FHD, UHD, and each constant's entity is looked
	 * up by its uid.
	 */
	enum class StaticVideoResolution(val femaVideoResolutionId : String, val uid: String) {
		SD("sd", "a7a5da14-7e9f-11e7-85db-BthiG4LPofmkBZ7kFm3jKJPw"),
		HD("hd", "a9c09140-7e9f-11e7-85db-rpNEta8hyd3EqM49PObhT84p"),
		FHD("fhd", "ace41ca6-7e9f-11e7-85db-pDRRgwWaC6kH17LDuijI8eeC"),
		UHD("uhd", "b001e0e8-7e9f-11e7-85db-WY2MYXrY0EyzsEN42onORpee"),;

		val entity get() = VideoResolution.getInstance(uid)
		companion object {
			// Builds a new list on each call from values(), in declaration order, so the four
			// entities run from SD to UHD.
			fun toEntities() = values().map { it.entity }
		}
	}
}
