/*
 * Kotlin-style one-argument function that returns its Observable of a streaming-provider
 * collection unchanged, only widening the declared type from Collection to Iterable; INSTANCE is a
 * shared stateless copy.
 */
package app.consumed.options.timezone;

import com.syvorix.android.femaentities.entities.VideoStreamingProvider;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class IdentityProviders extends Lambda<Observable<? extends Iterable<? extends VideoStreamingProvider>>> implements Function1<Observable<? extends Collection<? extends VideoStreamingProvider>>, Observable<? extends Iterable<? extends VideoStreamingProvider>>> {

	public static final IdentityProviders INSTANCE = new IdentityProviders();

	public IdentityProviders() {
		// The 1 passed up is the function's arity, one argument.
		super(1);
	}

	@Override
	public final Observable<? extends Iterable<? extends VideoStreamingProvider>> invoke(Observable<? extends Collection<? extends VideoStreamingProvider>> it) {
		// A null argument throws here; otherwise the same Observable object is returned.
		Intrinsics.checkNotNullParameter(it, "it");
		return it;
	}
}
