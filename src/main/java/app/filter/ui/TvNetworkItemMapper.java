/*
 * Stateless function that wraps a chosen TvNetwork in a TvNetworkFilterType; MovieShowFilters uses
 * INSTANCE for its TV networks dialog.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.TvNetwork;

import app.filter.Filter2;
import app.filter.TvNetworkFilterType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvNetworkItemMapper extends Lambda<Filter2> implements Function1<TvNetwork, Filter2> {
	public static final TvNetworkItemMapper INSTANCE = new TvNetworkItemMapper();

	public TvNetworkItemMapper() {
		super(1);
	}

	public final Filter2 invoke(TvNetwork pc) {
		// A null network is rejected before any filter is built.
		Intrinsics.checkNotNullParameter(pc, "pc");
		return new TvNetworkFilterType(pc);
	}
}
