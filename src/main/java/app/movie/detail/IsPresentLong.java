/*
 * Returns true only when the signal has finished loading and carries a non-null Long. An unloaded
 * signal or a loaded null both give false.
 */
package app.movie.detail;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsPresentLong extends Lambda<Boolean> implements Function1<Signal<? extends Long>, Boolean> {

	public static final IsPresentLong INSTANCE = new IsPresentLong();

	public IsPresentLong() {
		super(1);
	}

	@Override
	public Boolean invoke(Signal<? extends Long> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it instanceof Loaded && ((Loaded) it).value != null;
	}
}
