/*
 * Describes a read-only video streaming provider entity whose fields are read through attribute
 * descriptors declared in its companion. Each property calls attr with one descriptor. The
 * NameProvider, LogoProvider and ColorProvider overrides return those same observables, so code
 * that knows only the interfaces sees the same values as the typed properties.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.BooleanTypeAdapter
import app.db.types.IntTypeAdapter
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.ColorProvider
import app.entity.accessor.LogoProvider
import app.entity.accessor.NameProvider
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import com.syvorix.android.femaentities.entities.acceptingNull as localized

class VideoStreamingProvider(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider, LogoProvider, ColorProvider {

    val name get() = attr(NAME)
    /**
     * The user argument is not used, so every caller gets the same observable. The cast lets the
     * localized string attribute serve as CharSequence.
     */
    override fun getName(user: User): Observable<CharSequence> = name as Observable<CharSequence>

    val logo get() = attr(LOGO)
    override fun getLogo(user: User): Observable<Image> = logo

    val color get() = attr(COLOR)
    override fun getColor(user: User): Observable<Int> = color

    val femaVideoStreamingProviderId get() = attr(FEMA_VIDEO_STREAMING_PROVIDER_ID)

    val isFamous get() = attr(IS_FAMOUS)

    companion object : EntityType2<VideoStreamingProvider>(
        entityClass = VideoStreamingProvider::class,
        entityTypeUid = "1c12cac2-7ddd-11e7-85db-M5DdPvHTL9ZCA2Za4QjEm6yP",
        providerFactory = ::VideoStreamingProvider
    ) {
        /** This companion as the static field the Java entity classes read ({@code VideoStreamingProvider.COMPANION}). */
        @JvmField val COMPANION = this
        // Unlike the other descriptors here, this one passes EntityConfig.noDelayMillis instead of
        // fifteenDaysMillis.
        val FEMA_VIDEO_STREAMING_PROVIDER_ID = getBaseInstance("FemaVideoStreamingProviderId", StringType, EntityConfig.noDelayMillis, "ids/fema_video_streaming_provider_id")
        val NAME = getBaseInstance("Name", StringType.localized(), EntityConfig.fifteenDaysMillis, "name", true)
        val COLOR = getBaseInstance("Color", IntTypeAdapter, EntityConfig.fifteenDaysMillis, "color")
        // Logo is built with getEntityInstance and the Image entity type, not a value adapter,
        // which is why getLogo can return Observable<Image> directly.
        val LOGO = getEntityInstance("Logo", Image, EntityConfig.fifteenDaysMillis, "logo")
        val IS_FAMOUS = getBaseInstance("Famous", BooleanTypeAdapter, EntityConfig.fifteenDaysMillis, "is_famous")
    }


}
