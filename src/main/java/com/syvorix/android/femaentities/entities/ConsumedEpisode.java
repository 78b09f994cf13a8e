/*
 * Declares a subtype of ConsumedVideo with two per-user tagged attributes: the episode options and
 * the attribute registered as ValsaRex. The Companion passes ConsumedVideo.COMPANION as its parent
 * type, then this class and its factory. getInstance looks a uid up through that Companion.
 */
package com.syvorix.android.femaentities.entities;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.EntityType2;
import app.entity.TaggedAttribute;

import app.util.ViewUtils;

import kotlin.jvm.internal.Reflection;

public final class ConsumedEpisode extends ConsumedVideo {

	/**
	 * Built first so that the attribute fields below, which pass it in, see a non-null type.
	 */
	public static final Companion COMPANION = new Companion();
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;

	public static final class Companion extends EntityType2<ConsumedEpisode> {

		public Companion() {
			// The parent type argument comes first and ties this type to ConsumedVideo's
			// Companion.
			super(ConsumedVideo.COMPANION, Reflection.getOrCreateKotlinClass(ConsumedEpisode.class),
				"fdab4729-57ed-11ea-8b0a-hzhOiEoGgVHlmUx8cZqL2yaq", ConsumedEpisodeFactory.INSTANCE);
		}

		public final AttributeTypeMetadata<ConsumedEpisodeOptions> getCONSUMED_EPISODE_OPTIONS() {
			return CONSUMED_EPISODE_OPTIONS;
		}

		public final AttributeTypeMetadata<EpisodeValsaRex> getWATCH_SESSION() {
			return WATCH_SESSION;
		}
	}

	public TaggedAttribute<ConsumedEpisodeOptions> consumedEpisodeOptions(User user) {
		return attr(CONSUMED_EPISODE_OPTIONS, UserKt.getTag(user));
	}

	public TaggedAttribute<EpisodeValsaRex> valsaRex(User user) {
		// Reads the attribute held in WATCH_SESSION under the user's tag.
		return attr(WATCH_SESSION, UserKt.getTag(user));
	}

	public static final AttributeTypeMetadata<ConsumedEpisodeOptions> CONSUMED_EPISODE_OPTIONS =
		ViewUtils.obligatory(COMPANION, "ConsumedEpisodeOptions", ConsumedEpisodeOptions.COMPANION,
			EntityConfig.twoDaysMillis, "consumed_episode_options", false, true, 0.0, null, false, 464);

	/**
	 * Uses the same arguments as CONSUMED_EPISODE_OPTIONS except for name, value type, column, the
	 * boolean before the last and the last number.
	 */
	public static final AttributeTypeMetadata<EpisodeValsaRex> WATCH_SESSION =
		ViewUtils.obligatory(COMPANION, "ValsaRex", EpisodeValsaRex.COMPANION,
			EntityConfig.twoDaysMillis, "watch_session", false, true, 0.0, null, true, 208);


	public ConsumedEpisode(@NonNull @NotNull String uid) {
		super(uid, COMPANION);
	}

	/**
	 * The ConsumedEpisode with the given uid, from the entity pool.
	 */
	public static ConsumedEpisode getInstance(String uid) {
		return COMPANION.getInstance(uid);
	}
}
