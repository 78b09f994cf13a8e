/*
 * Opens the ConsumedMovieOverlay activity with the prepared bundle and routes its result to
 * ConsumedMovieResultHandler, which saves the user's changes. The launcher keeps the factory that
 * created it, so the handler can reach the user and the consumed movie through it.
 */
package app.movies.consumed.overlay;

import android.app.Activity;
import android.os.Bundle;

import app.ui.theme.DesignApplication;
import app.consumed.options.timezone.ResultCallbackAdapter;
import app.base2.BaseApplication;

import com.syvorix.android.moviesfad.screen.consumptions.ConsumedMovieOverlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsumedMovieOverlayLauncher extends Lambda<Unit> implements Function1<Activity, Unit> {

	public final ConsumedMovieLauncherFactory request;
	public final Bundle bundle;

	public ConsumedMovieOverlayLauncher(final ConsumedMovieLauncherFactory request, final Bundle bundle) {
		super(1);
		this.request = request;
		this.bundle = bundle;
	}

	@Override
	public Unit invoke(final Activity act) {
		Intrinsics.checkNotNullParameter(act, "act");
		// A new handler is created for each launch and tied to this launcher, so each result is
		// applied to the movie that was launched.
		final ConsumedMovieResultHandler onFinish = new ConsumedMovieResultHandler(this);
		final DesignApplication designApplication = DesignApplication.instance;
		// Without a started DesignApplication there is nothing to launch from, so the call fails
		// with NotInitializedException rather than a null dereference.
		if (designApplication == null) {
			throw new BaseApplication.NotInitializedException(DesignApplication.class);
		}
		DesignApplication.startActivityWithCallback$default(
				designApplication, act, ConsumedMovieOverlay.class, bundle, 0, null, new ResultCallbackAdapter(onFinish), 8);
		// The activity opens asynchronously; the result arrives later through the callback
		// adapter, not through this return value.
		return Unit.INSTANCE;
	}
}
