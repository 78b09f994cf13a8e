/*
 * Pairs each UsageSeries.Info with the series it came from, so later row binders receive both.
 * StatToPairs creates one wrapper per series and maps it over that series' classes.
 */
package app.stats.summary;

import app.usage.series.UsageSeries;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairWrapper extends Lambda<Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>> implements Function1<UsageSeries.Info<? extends Object>, Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>>> {
	/**
	 * The same series object is the first element of every pair this wrapper yields.
	 */
	public final UsageSeries stat;

	public PairWrapper(UsageSeries stat) {
		super(1);
		this.stat = stat;
	}

	@Override
	public Pair<? extends UsageSeries<?>, ? extends UsageSeries.Info<? extends Object>> invoke(UsageSeries.Info<? extends Object> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		UsageSeries<?> series = stat;
		return new Pair<>(series, it);
	}
}
