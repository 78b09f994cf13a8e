/*
 * Turns an options bundle into an action that opens the consumed-movie overlay from an Activity.
 * The factory holds the user and the consumed movie and hands itself to the launcher. The launcher
 * passes it on to the result handler, so both read those two values from here.
 */
package app.movies.consumed.overlay;

import android.app.Activity;
import android.os.Bundle;

import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieLauncherFactory extends Lambda<Function1<? super Activity, ? extends Unit>> implements Function2<WorkContext, Bundle, Function1<? super Activity, ? extends Unit>> {
	public final User user;
	public final ConsumedMovie consumedMovie;

	public ConsumedMovieLauncherFactory(final User user, final ConsumedMovie consumedMovie) {
		super(2);

		this.user = user;
		this.consumedMovie = consumedMovie;
	}

	@Override
	public ConsumedMovieOverlayLauncher invoke(final WorkContext $receiver, final Bundle b) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(b, "b");

		// Nothing starts yet. The returned launcher opens the screen only when it is invoked with
		// an Activity.
		return new ConsumedMovieOverlayLauncher(this, b);
	}
}
