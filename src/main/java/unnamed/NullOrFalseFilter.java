/*
 * Tests a list of Loaded results in which index 0 holds a Boolean flag and index 1 a BigDecimal.
 * Variant 0 is true when either value is null or the flag is true. Variant 1 is true only when
 * either value is null.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullOrFalseFilter extends Lambda<Boolean> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
	public final int variant;

	public NullOrFalseFilter(int variant) {
		super(2);
		this.variant = variant;
	}

	@Override
	public final Boolean invoke(WorkContext $this$rawTransformSync, List<? extends Loaded<? extends Object>> list) {
		switch (variant) {
			case 0: {
				Intrinsics.checkParameterIsNotNull($this$rawTransformSync, "$this$rawTransformSync");
				Intrinsics.checkParameterIsNotNull(list, "list");
				// The list needs at least two elements or get throws IndexOutOfBoundsException,
				// and the casts fail if the values have other types. Example: flag false with
				// amount 5 gives false in both variants, while flag true with amount 5 gives true
				// only in variant 0.
				Object obj = ((Loaded) list.get(0)).value;
				BigDecimal obj2 = (BigDecimal) ((Loaded) list.get(1)).value;
				Boolean flag = (Boolean) obj;
				return Boolean.valueOf(flag == null || obj2 == null || flag.booleanValue());
			}
			case 1: {
				Intrinsics.checkParameterIsNotNull($this$rawTransformSync, "$this$rawTransformSync");
				Intrinsics.checkParameterIsNotNull(list, "list");
				Object obj3 = ((Loaded) list.get(0)).value;
				BigDecimal obj4 = (BigDecimal) ((Loaded) list.get(1)).value;
				return Boolean.valueOf((Boolean) obj3 == null || obj4 == null);
			}
			default:
				throw null;
		}
	}
}
