/*
 * Maps a nullable BigDecimal read to a long.
 */
package app.core;

import java.math.BigDecimal;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DecimalToLongMapper extends Lambda<Long> implements Function2<WorkContext, BigDecimal, Long> {

	public static final DecimalToLongMapper INSTANCE = new DecimalToLongMapper();


	public DecimalToLongMapper() {
		super(2);
	}


	@Override
	public Long invoke(final WorkContext $this$DRead, final BigDecimal decimal) {
		// Null gives 0. longValue drops the fraction toward zero, so 12.9 gives 12 and -12.9 gives
		// -12; values beyond the long range keep only their low 64 bits.
		return decimal != null ? decimal.longValue() : 0L;
	}
}
