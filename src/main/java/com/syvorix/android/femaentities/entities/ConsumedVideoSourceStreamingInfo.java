/*
 * Models the streaming kind of consumed video source as an entity type with one attribute that
 * points at a VideoStreamingProvider entity. Its Companion acts as the type metadata. It declares
 * ConsumedVideoSourceInfo.Companion as the parent type and supplies a uid-to-instance factory. The
 * static getInstance and the lazily resolved EMPTY instance both route through it. The Companion
 * field comes first because the attribute initializer below reads it during static initialization.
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

public final class ConsumedVideoSourceStreamingInfo extends ConsumedVideoSourceInfo {

	public static final Companion Companion = new Companion(null);
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	/** Kotlin callers write {@code ConsumedVideoSourceStreamingInfo.getInstance(uid)}; the nested class Companion hides the field there. */
	public static ConsumedVideoSourceStreamingInfo getInstance(String uid) {
		return Companion.getInstance(uid);
	}

	/**
	 * This reads Companion at class-load time, so the declaration must follow the Companion field
	 * rather than precede it.
	 */
	public static final AttributeTypeMetadata<VideoStreamingProvider> VIDEO_STREAMING_PROVIDER = EntityTypeAttributeKt.entityAttribute(Companion, "VideoStreamingProvider", VideoStreamingProvider.Companion, EntityConfig.twoDaysMillis, "video_streaming_provider", false,
		false, 0.0, null, 240);

	// Shared empty instance, resolved on first access
	public static final Lazy<ConsumedVideoSourceStreamingInfo> EMPTY$delegate = LazyKt.lazy(new Function0<ConsumedVideoSourceStreamingInfo>() {
		@Override
		public ConsumedVideoSourceStreamingInfo invoke() {
			return Companion.getInstance("0efd339f-b557-11e7-8ab3-tEIeAmCWpRaQDcJXcKcwibhW");
		}
	});

	public ConsumedVideoSourceStreamingInfo(@NotNull String uid) {
		super(uid, Companion);
	}

	public static final class Companion extends EntityType2<ConsumedVideoSourceStreamingInfo> {

		@NotNull
		public final ConsumedVideoSourceStreamingInfo getEMPTY() {
			return EMPTY$delegate.getValue();
		}

		public Companion() {
			super(ConsumedVideoSourceInfo.Companion,
				Reflection.getOrCreateKotlinClass(ConsumedVideoSourceStreamingInfo.class),
				"85230f41-7ddf-11e7-85db-g7NNclqm9JvWipoTi3uFLpw2",

				new Function1<String, ConsumedVideoSourceStreamingInfo>() {
					// This factory builds an instance for a uid and does nothing else. The
					// constructor is what ties the new instance to Companion.
					@Override
					public ConsumedVideoSourceStreamingInfo invoke(String s) {
						return new ConsumedVideoSourceStreamingInfo(s);
					}
				});
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		@NotNull
		public final AttributeTypeMetadata<VideoStreamingProvider> getVIDEO_STREAMING_PROVIDER() {
			return VIDEO_STREAMING_PROVIDER;
		}
	}

	@NotNull
	public final Attribute<VideoStreamingProvider> getVideoStreamingProvider() {
		// Gives the provider attribute of this entity through the VIDEO_STREAMING_PROVIDER
		// metadata, which is set before any instance can exist.
		return attr(VIDEO_STREAMING_PROVIDER);
	}
}
