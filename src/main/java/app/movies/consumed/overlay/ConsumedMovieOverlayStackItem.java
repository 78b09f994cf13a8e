/*
 * Sets up the options-screen state for a consumed movie. It passes the overlay, the user, the
 * movie and the initial time-info bundle to ConsumedVideoOptionsBase, with the entity type fixed
 * as ConsumedMovie.
 */
package app.movies.consumed.overlay;

import android.os.Bundle;

import app.consumed.options.timezone.ConsumedVideoOptionsBase;

import com.syvorix.android.everyfad.screen.consumedEntity.options.ConsumedVideoOptionsOverlay;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumedMovieOverlayStackItem extends ConsumedVideoOptionsBase<ConsumedMovie> {
	public ConsumedMovieOverlayStackItem(final ConsumedVideoOptionsOverlay<?> stackItem, final User user, final ConsumedMovie consumedMovie,
			final Bundle initialConsumedEntityTimeInfo) {
		// the fifth argument is left to its default (mask 16)
		super(stackItem, user, consumedMovie, initialConsumedEntityTimeInfo, null, 16);
		// Java requires the super call first, so these null checks run only after the base
		// constructor has received the arguments. A null argument still ends in an exception
		// naming that parameter.
		Intrinsics.checkNotNullParameter(stackItem, "stackItem");
		Intrinsics.checkNotNullParameter(user, "user");
		Intrinsics.checkNotNullParameter(consumedMovie, "consumedMovie");
		Intrinsics.checkNotNullParameter(initialConsumedEntityTimeInfo, "initialConsumedEntityTimeInfo");
	}
}
