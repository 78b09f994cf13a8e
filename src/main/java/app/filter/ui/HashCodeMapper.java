/*
 * Maps a filter to its hashCode, widened from int to long.
 */
package app.filter.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HashCodeMapper extends Lambda<Long> implements Function1<Filter2<?>, Long> {
	public static final HashCodeMapper INSTANCE = new HashCodeMapper();

	public HashCodeMapper() {
		super(1);
	}

	public final Long invoke(Filter2<?> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// Widening keeps the sign, so a hash of -1 becomes -1L, and equal hash codes always give
		// equal results.
		return (long)it.hashCode();
	}
}
