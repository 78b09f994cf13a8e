/*
 * Defines an entity type that groups eight typed attributes, among them a nested ConsumedOptions
 * entity and a ConsumedVideoSourceInfo entity. The Companion is built first, and the static block
 * then registers every attribute metadata object against it. Instance getters read values through
 * those metadata fields, and the Companion getters expose the same metadata to callers holding
 * only the companion. getEMPTY returns one fixed-uid instance, fetched from the companion on first
 * use.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.Entity;
import app.entity.EntityType2;

import kotlin.LazyKt;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ConsumedVideoOptions extends Entity {

	/**
	 * Declared above the static block so that every createAttribute call there receives an already
	 * built companion rather than null.
	 */
	public static final Companion COMPANION = new Companion(null);
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;
	/**
	 * Blank static finals like this one must be assigned exactly once in the static block, so a
	 * new attribute needs both a field and an assignment there.
	 */
	public static final AttributeTypeMetadata<ConsumedOptions> CONSUMED_OPTIONS;
	public static final AttributeTypeMetadata<Locale> AUDIO_LOCALE;
	public static final AttributeTypeMetadata<Locale> SUBTITLES_LOCALE;
	public static final AttributeTypeMetadata<ProjectionType> PROJECTION_TYPE;
	public static final AttributeTypeMetadata<ScreenType> SCREEN_TYPE;
	public static final AttributeTypeMetadata<ImmersionLevel> IMMERSION_LEVEL;
	public static final AttributeTypeMetadata<VideoResolution> VIDEO_RESOLUTION;
	public static final AttributeTypeMetadata<ConsumedVideoSourceInfo> VIDEO_SOURCE_INFO;
	// Shared empty instance, resolved on first access
	public static final Lazy EMPTY$delegate;

	public ConsumedVideoOptions(String uid) {
		super(uid, COMPANION);
	}

	/**
	 * Each getter passes its metadata to Entity.attr, so the value type is fixed by the field's
	 * generic parameter; this one yields an Attribute holding a ConsumedOptions entity.
	 */
	public final Attribute<ConsumedOptions> getConsumedOptions() {
		return this.attr(CONSUMED_OPTIONS);
	}

	public final Attribute<Locale> getAudioLocale() {
		return this.attr(AUDIO_LOCALE);
	}

	public final Attribute<Locale> getSubtitlesLocale() {
		return this.attr(SUBTITLES_LOCALE);
	}

	public final Attribute<ProjectionType> getProjectionType() {
		return this.attr(PROJECTION_TYPE);
	}

	public final Attribute<ScreenType> getScreenType() {
		return this.attr(SCREEN_TYPE);
	}

	public final Attribute<ImmersionLevel> getImmersionLevel() {
		return this.attr(IMMERSION_LEVEL);
	}

	public final Attribute<VideoResolution> getVideoResolution() {
		return this.attr(VIDEO_RESOLUTION);
	}

	public final Attribute<ConsumedVideoSourceInfo> getVideoSourceInfo() {
		return this.attr(VIDEO_SOURCE_INFO);
	}

	public static final class Companion extends EntityType2<ConsumedVideoOptions> {

		public Companion() {
			super(Reflection.getOrCreateKotlinClass(ConsumedVideoOptions.class), "12a75e48-5304-11ea-acf5-4uB2VDQHzwc4MS0VNCgf9ZDD",
 ConsumedVideoOptions::new);
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Returns the same object as the outer static field, so code holding only the companion
		 * can reach the metadata.
		 */
		public final AttributeTypeMetadata<ConsumedOptions> getCONSUMED_OPTIONS() {
			return CONSUMED_OPTIONS;
		}

		public final AttributeTypeMetadata<Locale> getAUDIO_LOCALE() {
			return AUDIO_LOCALE;
		}

		public final AttributeTypeMetadata<Locale> getSUBTITLES_LOCALE() {
			return SUBTITLES_LOCALE;
		}

		public final AttributeTypeMetadata<ProjectionType> getPROJECTION_TYPE() {
			return PROJECTION_TYPE;
		}

		public final AttributeTypeMetadata<ScreenType> getSCREEN_TYPE() {
			return SCREEN_TYPE;
		}

		public final AttributeTypeMetadata<ImmersionLevel> getIMMERSION_LEVEL() {
			return IMMERSION_LEVEL;
		}

		public final AttributeTypeMetadata<VideoResolution> getVIDEO_RESOLUTION() {
			return VIDEO_RESOLUTION;
		}

		public final AttributeTypeMetadata<ConsumedVideoSourceInfo> getVIDEO_SOURCE_INFO() {
			return VIDEO_SOURCE_INFO;
		}

		/**
		 * The lambda runs only on the first call; later calls return the cached instance from the
		 * Lazy.
		 */
		public final ConsumedVideoOptions getEMPTY() {
			Lazy empty = ConsumedVideoOptions.EMPTY$delegate;
			ConsumedVideoOptions.Companion companion = ConsumedVideoOptions.COMPANION;
			return (ConsumedVideoOptions) empty.getValue();
		}
	}

	static {
		// Unlike the other seven attributes, this one goes through createAttributeWithFlag, which
		// takes an extra boolean (false here) before the final argument.
		CONSUMED_OPTIONS = ViewUtils.createAttributeWithFlag(COMPANION, "ConsumedOptions", ConsumedOptions.COMPANION,
				EntityConfig.fiveDaysMillis, "consumed_options", false, false, 0.0, null, false, 496);
		// AUDIO_LOCALE and SUBTITLES_LOCALE share Locale.COMPANION as their value type, and only
		// their names and keys tell them apart.
		AUDIO_LOCALE = ViewUtils.createAttribute(COMPANION, "AudioLocale", Locale.COMPANION,
				EntityConfig.fiveDaysMillis, "audio_locale", false, false, 0.0, null, 240);
		SUBTITLES_LOCALE = ViewUtils.createAttribute(COMPANION, "SubtitlesLocale", Locale.COMPANION,
				EntityConfig.fiveDaysMillis, "subtitles_locale", false, false, 0.0, null, 240);
		PROJECTION_TYPE = ViewUtils.createAttribute(COMPANION, "ProjectionType", ProjectionType.COMPANION,
				EntityConfig.fiveDaysMillis, "projection_type", false, false, 0.0, null, 240);
		SCREEN_TYPE = ViewUtils.createAttribute(COMPANION, "ScreenType", ScreenType.COMPANION,
				EntityConfig.fiveDaysMillis, "screen_type", false, false, 0.0, null, 240);
		IMMERSION_LEVEL = ViewUtils.createAttribute(COMPANION, "ImmersionLevel", ImmersionLevel.COMPANION,
				EntityConfig.fiveDaysMillis, "immersion_level", false, false, 0.0, null, 240);
		VIDEO_RESOLUTION = ViewUtils.createAttribute(COMPANION, "VideoResolution", VideoResolution.COMPANION,
				EntityConfig.fiveDaysMillis, "video_resolution", false, false, 0.0, null, 240);
		// The name given here is "ConsumedVideoSourceInfo" while the key is "video_source_info",
		// so these do not follow the field name as the others do.
		VIDEO_SOURCE_INFO = ViewUtils.createAttribute(COMPANION, "ConsumedVideoSourceInfo", ConsumedVideoSourceInfo.COMPANION,
				EntityConfig.fiveDaysMillis, "video_source_info", false, false, 0.0, null, 240);
		// Assigned last, but the lambda calls getInstance only when getEMPTY is first invoked, by
		// which time all attributes exist.
		EMPTY$delegate = LazyKt.lazy(() -> COMPANION.getInstance("c8b1ece7-531f-11ea-acf5-t0EyzsHc5RlJ7VzGC4YQKDvn"));
	}

	/**
	 * The ConsumedVideoOptions with the given uid, from the entity pool.
	 */
	public static ConsumedVideoOptions getInstance(String uid) {
		return COMPANION.getInstance(uid);
	}
}
