/*
 * Tests a Signal of BigDecimal and returns true only when the signal is a Loaded holding a
 * non-null value. Any other kind of signal, or a Loaded holding null, gives false.
 */
package unnamed;

import java.math.BigDecimal;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonNullSeriesFilter extends Lambda<Boolean> implements Function1<Signal<? extends BigDecimal>, Boolean> {
	public final int variant;

	public static final NonNullSeriesFilter nonNullSeriesFilter = new NonNullSeriesFilter(0);

	public static final NonNullSeriesFilter nonNullSeriesFilterAlt = new NonNullSeriesFilter(1);

	public NonNullSeriesFilter(int variant) {
		super(1);
		this.variant = variant;
	}

	@Override
	public final Boolean invoke(Signal<? extends BigDecimal> it) {
		switch (variant) {
			case 0:
				Intrinsics.checkNotNullParameter(it, "it");
				boolean condition = false;

				if (it instanceof Loaded) {
					if (((Loaded) it).value != null) {
						condition = true;
					}
				}
				return Boolean.valueOf(condition);
			case 1:
				Intrinsics.checkNotNullParameter(it, "it");
				// Applies the same test as variant 0 in a single expression; the primitive result
				// is autoboxed to Boolean.
				return it instanceof Loaded && ((Loaded) it).value != null;
			default:
				throw null;
		}
	}
}
