package app.filter.ui;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class HashCodeMapper extends Lambda implements Function1<FilterControl<?>, Long> {
	public static final HashCodeMapper INSTANCE = new HashCodeMapper();

	public HashCodeMapper() {
		super(1);
	}

	/**
	 * Widens the int hash to long while keeping its sign: -1 becomes -1L.
	 */
	public final Long invoke(FilterControl<?> it) {
		Intrinsics.e(it, "it");
		return (long)it.hashCode();
	}
}
