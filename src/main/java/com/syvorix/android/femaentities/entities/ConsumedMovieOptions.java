/*
 * Declares movie options that hold a writable ConsumedVideoOptions attribute and a read-only
 * MovieVersion attribute. It also offers two shared instances, EMPTY and BASE_THEATER_OPTIONS,
 * each created on first use by its own lambda, which fetches a fixed uid through the Companion.
 * The Companion getters expose both attributes and both shared instances, and getInstance looks up
 * any other uid.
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

public final class ConsumedMovieOptions extends Entity {

	public static final Companion COMPANION = new Companion();
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;

	public static final class Companion extends EntityType2<ConsumedMovieOptions> {

		public Companion() {
			// ConsumedMovieOptionsFactory builds the instances for any uid.
			super(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConsumedMovieOptions.class),
				"248c4c7a-5304-11ea-acf5-0F5YKp1RxJXZ6cd8cYkvFHUR", ConsumedMovieOptionsFactory.INSTANCE);
		}

		public final AttributeTypeMetadata<ConsumedVideoOptions> getCONSUMED_VIDEO_OPTIONS() {
			return CONSUMED_VIDEO_OPTIONS;
		}

		public final ConsumedMovieOptions getEMPTY() {
			// Cast needed because the Lazy field is raw; the first call runs
			// ConsumedMovieOptionsEmpty and later calls return the stored object.
			return (ConsumedMovieOptions) EMPTY_LAZY.getValue();
		}

		public final AttributeTypeMetadata<MovieVersion> getMOVIE_VERSION() {
			return MOVIE_VERSION;
		}

		public final ConsumedMovieOptions getBASE_THEATER_OPTIONS() {
			// Works the same way as getEMPTY but has its own lambda and uid, so the two shared
			// instances are separate objects.
			return (ConsumedMovieOptions) BASE_THEATER_OPTIONS_LAZY.getValue();
		}
	}

	public ConsumedMovieOptions(@NonNull @NotNull String uid) {
		super(uid, COMPANION);
	}

	public Attribute<ConsumedVideoOptions> getConsumedVideoOptions() {
		return attr(CONSUMED_VIDEO_OPTIONS);
	}

	public Attribute<MovieVersion> getMovieVersion() {
		return attr(MOVIE_VERSION);
	}

	/**
	 * Declared after COMPANION, so the type passed in is already built; it is set up with
	 * ViewUtils.obligatory, while MOVIE_VERSION uses ViewUtils.ro with fewer arguments.
	 */
	public static final AttributeTypeMetadata<ConsumedVideoOptions> CONSUMED_VIDEO_OPTIONS =
		ViewUtils.obligatory(COMPANION, "ConsumedVideoOptions", ConsumedVideoOptions.COMPANION,
			EntityConfig.twoDaysMillis, "consumed_video_options", false, false, 0.0, null, false, 496);

	public static final AttributeTypeMetadata<MovieVersion> MOVIE_VERSION =
		ViewUtils.ro(COMPANION, "MovieVersion", MovieVersion.COMPANION, EntityConfig.twoDaysMillis, "movie_version",
			false, false, 0.0, null, 240);

	/**
	 * Both lazies read COMPANION only when first asked for a value, so their order relative to the
	 * other fields does not matter.
	 */
	public static final Lazy EMPTY_LAZY = LazyKt.lazy(ConsumedMovieOptionsEmpty.INSTANCE);

	public static final Lazy BASE_THEATER_OPTIONS_LAZY = LazyKt.lazy(ConsumedMovieOptionsBaseTheaterOptions.INSTANCE);

	/**
	 * The ConsumedMovieOptions with the given uid, from the entity pool.
	 */
	public static ConsumedMovieOptions getInstance(String uid) {
		return COMPANION.getInstance(uid);
	}
}
