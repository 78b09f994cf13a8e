/*
 * One-argument function mapping a streaming provider to the Boolean Observable returned by its
 * isFamous(), with a shared stateless INSTANCE.
 */
package app.consumed.options.timezone;

import com.syvorix.android.femaentities.entities.VideoStreamingProvider;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProviderIsFamous extends Lambda<Observable<? extends Boolean>> implements Function1<VideoStreamingProvider, Observable<? extends Boolean>> {

	public static final ProviderIsFamous INSTANCE = new ProviderIsFamous();

	public ProviderIsFamous() {
		super(1);
	}

	@Override
	public final Observable<? extends Boolean> invoke(VideoStreamingProvider it) {
		// A null provider throws here before isFamous is reached.
		Intrinsics.checkNotNullParameter(it, "it");
		return it.isFamous();
	}
}
