/*
 * Adds header details for the consumed-movie overlay to a bundle. It runs as the last step of the
 * chain in ConsumedMovieOptionsLoader, adding the header bundle given at construction and the
 * consumed movie's serialized key read from that parent loader.
 */
package app.movies.consumed.overlay;

import android.os.Bundle;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieHeaderBundleMapper extends Lambda<Bundle> implements Function2<WorkContext, Bundle, Bundle> {
	public final Bundle headerInfo;
	public final ConsumedMovieOptionsLoader parent;

	public ConsumedMovieHeaderBundleMapper(final Bundle headerInfo, final ConsumedMovieOptionsLoader parent) {
		super(2);
		this.headerInfo = headerInfo;
		this.parent = parent;
	}

	@Override
	public Bundle invoke(final WorkContext $receiver, final Bundle it1) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(it1, "it");
		// The method works on a copy, so the incoming bundle gets no new entries. Keys already in
		// it1 under these two names are overwritten in the copy.
		Bundle b = new Bundle(it1);
		b.putBundle("ConsumedMovieOverlay.EXTRA_HEADER_INFO", headerInfo);
		b.putString("ConsumedMovieOverlay.EXTRA_CONSUMED_MOVIE", parent.consumedMovie.getKey().serialize());
		return b;
	}
}
