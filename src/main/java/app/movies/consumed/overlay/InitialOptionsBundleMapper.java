/*
 * Records which options were in force when the overlay opened. It copies the incoming bundle and
 * adds the options' latest uid under the initial-options key, as the middle step of the chain in
 * ConsumedMovieOptionsLoader.
 */
package app.movies.consumed.overlay;

import android.os.Bundle;

import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InitialOptionsBundleMapper extends Lambda<Bundle> implements Function2<WorkContext, Bundle, Bundle> {
	public final ConsumedMovieOptions options;

	public InitialOptionsBundleMapper(final ConsumedMovieOptions options) {
		super(2);
		this.options = options;
	}

	@Override
	public Bundle invoke(final WorkContext $receiver, final Bundle videoBundle) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(videoBundle, "videoBundle");
		// Copying leaves the source bundle unchanged for anyone still holding it; an existing
		// value under the same key is replaced only in the copy.
		Bundle b = new Bundle(videoBundle);
		b.putString("ConsumedMovieOverlay.EXTRA_INITIAL_CONSUMED_MOVIE_OPTIONS", options.getLatestUid());
		return b;
	}
}
