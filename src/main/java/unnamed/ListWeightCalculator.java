/*
 * Peeks the current values of a list of Field2 inputs and combines them into a float, with the
 * mode fixing how many inputs are read and how they combine. Mode 0 gives a fraction clamped to
 * 0..1, mode 1 a product that is never negative, and mode 2 a negated minimum.
 */
package unnamed;

import java.util.List;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListWeightCalculator extends Lambda<Float> implements Function1<List<? extends Field2<? extends Object>>, Float> {

	public final int mode;

	public ListWeightCalculator(int i) {
		super(1);
		mode = i;
	}

	@Override
	public final Float invoke(List<? extends Field2<? extends Object>> list) {
		switch (this.mode) {
			case 0: {
				Intrinsics.checkNotNullParameter(list, "list");
				Object cs0 = ((Field2) list.get(0)).peek();
				Object cs1 = ((Field2) list.get(1)).peek();
				Object cs2 = ((Field2) list.get(2)).peek();
				Integer avh = (Integer) ((Field2) list.get(3)).peek();

				float floatValue2 = ((Number) cs2).floatValue();
				int intValue1 = ((Number) cs1).intValue();
				int intValue0 = ((Number) cs0).intValue();
				Intrinsics.checkExpressionValueIsNotNull(avh, "avh");

				// Index 3 must hold a non-null Integer. Example with cs0 = 100, cs1 = 50, cs2 =
				// 175 and avh = 200: 1 - (175 - 100) / (200 + 50 - 100) = 1 - 75/150 = 0.5.
				return ParcelUtil.clampFloat(0.0f, 1.0f, 1 - (floatValue2 - intValue0) / (avh.intValue() + intValue1 - intValue0));
			}
			case 1: {
				Intrinsics.checkNotNullParameter(list, "list");
				Object obj = ((Field2) list.get(0)).peek();
				Object obj2 = ((Field2) list.get(1)).peek();
				int intValue3 = ((Number) ((Field2) list.get(2)).peek()).intValue();
				int intValue2 = ((Number) obj2).intValue();

				// Example: 0.5 * (10 - 4) = 3.0. With a positive factor, an index 2 value above
				// the index 1 value makes the product negative, and the result becomes 0.
				return Math.max(0.0f, ((Number) obj).floatValue() * (intValue2 - intValue3));
			}
			case 2: {
				Intrinsics.checkNotNullParameter(list, "list");
				Object obj = ((Field2) list.get(0)).peek();
				Object obj2 = ((Field2) list.get(1)).peek();
				Object obj3 = ((Field2) list.get(2)).peek();
				Object obj4 = ((Field2) list.get(3)).peek();
				int intValue5 = ((Number) ((Field2) list.get(4)).peek()).intValue();
				boolean limited = (Boolean) obj4;
				int intValue3 = ((Number) obj3).intValue();
				float floatValue2 = ((Number) obj2).floatValue();

				float min = Math.min(((Number) obj).floatValue(), intValue3 - floatValue2);
				// Example with inputs 30, 10, 25, true, 12: min(30, 25 - 10) = 15, then min(15,
				// 12) = 12, so the result is -12. With false at index 3 the result is -15.
				return -(limited ? Math.min(min, intValue5) : min);
			}
			default: {
				throw null;
			}
		}
	}
}
