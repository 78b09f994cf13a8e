/*
 * Models the physical-media kind of consumed video source as an entity type with one attribute
 * that links to a VideoPhysicalMedia entity. The nested Companion is the type metadata. It names
 * ConsumedVideoSourceInfo.Companion as the parent type and holds the factory that turns a uid into
 * a new instance. The static getInstance and the lazy EMPTY instance both go through it. Static
 * fields initialize in textual order, so Companion must stay above the attribute that reads it.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class ConsumedVideoSourcePhysicalInfo extends ConsumedVideoSourceInfo {

	public static final Companion Companion = new Companion(null);
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	/** Kotlin callers write {@code ConsumedVideoSourcePhysicalInfo.getInstance(uid)}; the nested class Companion hides the field there. */
	public static ConsumedVideoSourcePhysicalInfo getInstance(String uid) {
		return Companion.getInstance(uid);
	}

	/**
	 * This is registered against Companion while the class loads. Moving it above the Companion
	 * field would pass a null type to entityAttribute.
	 */
	public static final AttributeTypeMetadata<VideoPhysicalMedia> VIDEO_PHYSICAL_MEDIA = EntityTypeAttributeKt.entityAttribute(Companion, "VideoPhysicalMedia", VideoPhysicalMedia.Companion, EntityConfig.twoDaysMillis, "video_physical_media", false,
		false, 0.0, null, 240);

	// Shared empty instance, resolved on first access
	public static final Lazy<ConsumedVideoSourcePhysicalInfo> EMPTY$delegate = LazyKt.lazy(new Function0<ConsumedVideoSourcePhysicalInfo>() {
		@Override
		public ConsumedVideoSourcePhysicalInfo invoke() {
			return Companion.getInstance("ad0463dc-b513-11e7-8ab3-6dkh32s5dntxtTX4ZTW2RyMk");
		}
	});

	public ConsumedVideoSourcePhysicalInfo(@NotNull String uid) {
		// Every instance reports the shared Companion as its metadata, whether the factory built
		// it or a caller did directly.
		super(uid, Companion);
	}

	public static final class Companion extends EntityType2<ConsumedVideoSourcePhysicalInfo> {

		@NotNull
		public final ConsumedVideoSourcePhysicalInfo getEMPTY() {
			return EMPTY$delegate.getValue();
		}

		public Companion() {
			super(ConsumedVideoSourceInfo.Companion,
				Reflection.getOrCreateKotlinClass(ConsumedVideoSourcePhysicalInfo.class),
				"d4acc5da-7de2-11e7-85db-Kp0OmaQCa8nPVA81XRTuugYY",

				new Function1<String, ConsumedVideoSourcePhysicalInfo>() {
					@Override
					public ConsumedVideoSourcePhysicalInfo invoke(String s) {
						return new ConsumedVideoSourcePhysicalInfo(s);
					}
				});
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		@NotNull
		public final AttributeTypeMetadata<VideoPhysicalMedia> getVIDEO_PHYSICAL_MEDIA() {
			return VIDEO_PHYSICAL_MEDIA;
		}
	}

	@NotNull
	public final Attribute<VideoPhysicalMedia> getVideoPhysicalMedia()  {
		// Returns this entity's handle for the media attribute, keyed by the shared
		// VIDEO_PHYSICAL_MEDIA metadata.
		return attr(VIDEO_PHYSICAL_MEDIA);
	}

}
