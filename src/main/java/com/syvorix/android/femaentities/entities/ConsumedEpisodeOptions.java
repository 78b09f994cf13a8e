/*
 * Declares an options entity that wraps one ConsumedVideoOptions attribute and offers a shared
 * EMPTY instance. EMPTY is created on first use by ConsumedEpisodeOptionsEmpty, which fetches a
 * fixed uid through the Companion. getInstance returns the instance for any other uid in the same
 * way.
 */
package com.syvorix.android.femaentities.entities;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.core2.EntityConfig;
import app.entity.Attribute;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;

import kotlin.LazyKt;

import app.util.ViewUtils;

import kotlin.Lazy;

public final class ConsumedEpisodeOptions extends Entity {

	public static final Companion COMPANION = new Companion();
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;

	public static final class Companion extends EntityType2<ConsumedEpisodeOptions> {

		public Companion() {
			super(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConsumedEpisodeOptions.class),
				"eb6e8fa8-57ea-11ea-8b0a-Sj8Jzq8w9nNID2NdqBBGaz0u", ConsumedEpisodeOptionsFactory.INSTANCE);
		}

		public final AttributeTypeMetadata<ConsumedVideoOptions> getCONSUMED_VIDEO_OPTIONS() {
			return CONSUMED_VIDEO_OPTIONS;
		}

		public final ConsumedEpisodeOptions getEMPTY() {
			// Lazy is stored raw here, so the value has to be cast; the first call runs the lambda
			// and later calls return the same object.
			return (ConsumedEpisodeOptions) EMPTY_LAZY.getValue();
		}
	}

	public ConsumedEpisodeOptions(@NonNull @NotNull String uid) {
		super(uid, COMPANION);
	}

	public Attribute<ConsumedVideoOptions> getConsumedVideoOptions() {
		return attr(CONSUMED_VIDEO_OPTIONS);
	}

	/**
	 * Same arguments as the attribute of the same name in ConsumedMovieOptions, but registered on
	 * this type's Companion.
	 */
	public static final AttributeTypeMetadata<ConsumedVideoOptions> CONSUMED_VIDEO_OPTIONS =
		ViewUtils.obligatory(COMPANION, "ConsumedVideoOptions", ConsumedVideoOptions.COMPANION,
			EntityConfig.twoDaysMillis, "consumed_video_options", false, false, 0.0, null, false, 496);

	/**
	 * kotlin.lazy is synchronised by default, so the lambda runs at most once even when threads
	 * race; it reads COMPANION only on first access, after class initialisation.
	 */
	public static final Lazy EMPTY_LAZY = LazyKt.lazy(ConsumedEpisodeOptionsEmpty.INSTANCE);

	/**
	 * The ConsumedEpisodeOptions with the given uid, from the entity pool.
	 */
	public static ConsumedEpisodeOptions getInstance(String uid) {
		return COMPANION.getInstance(uid);
	}
}
