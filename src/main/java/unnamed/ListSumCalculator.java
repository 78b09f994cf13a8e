/*
 * Folds the current values of a list of fields into one Integer, reading each field with peek.
 * Each variant expects a fixed layout: three ints to add; a flag plus three ints, where the flag
 * gates one term; or a number, a flag and an int, where the flag gates the whole sum.
 */
package unnamed;

import java.util.List;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListSumCalculator extends Lambda<Integer> implements Function1<List<? extends Field2<? extends Object>>, Integer> {
    // selects which of the merged behaviours runs
    public final int variant;

    public ListSumCalculator(int i) {
        super(1);
        this.variant = i;
    }

    /**
     * The list must hold at least three fields, four for variant 1, in the order each case reads
     * them. A shorter list throws IndexOutOfBoundsException, and a value of the wrong type throws
     * ClassCastException. The sums use int arithmetic and wrap on overflow.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Integer invoke(List<? extends Field2<? extends Object>> list) {
        switch (this.variant) {
            case 0:
                List<? extends Field2<? extends Object>> list2 = list;
                Intrinsics.checkParameterIsNotNull(list2, "list");
                Object peek = list2.get(0).peek();
                Object peek2 = list2.get(1).peek();
                Integer num = (Integer) list2.get(2).peek();
                Integer num2 = (Integer) peek2;
                int first = ((Integer) peek).intValue();
                Intrinsics.checkExpressionValueIsNotNull(num2, "b");
                // Example: values 4, 5 and 6 give 5 + 4 = 9 here, and 15 is returned.
                int intValue2 = num2.intValue() + first;
                Intrinsics.checkExpressionValueIsNotNull(num, "c");
                return Integer.valueOf(intValue2 + num.intValue());
            case 1:
                List<? extends Field2<? extends Object>> list3 = list;
                Intrinsics.checkParameterIsNotNull(list3, "list");
                Object peek3 = list3.get(0).peek();
                Object peek4 = list3.get(1).peek();
                Object peek5 = list3.get(2).peek();
                Integer num3 = (Integer) list3.get(3).peek();
                Integer num4 = (Integer) peek5;
                Integer num5 = (Integer) peek4;
                boolean ktv = ((Boolean) peek3).booleanValue();
                int intValue3 = num4.intValue();
                Intrinsics.checkExpressionValueIsNotNull(num3, "avh");
                int intValue4 = num3.intValue() + intValue3;
                // The value at index 1 counts only when the flag at index 0 is true. Example:
                // false, 56, 10, 20 gives 20 + 10 + 0 = 30; with the flag true the result is 86.
                if (!ktv) {
                    num5 = 0;
                }
                Intrinsics.checkExpressionValueIsNotNull(num5, "if (ktv) toolbarHeight else 0");
                return Integer.valueOf(num5.intValue() + intValue4);
            case 2:
                List<? extends Field2<? extends Object>> list4 = list;
                Intrinsics.checkParameterIsNotNull(list4, "list");
                Object peek6 = list4.get(0).peek();
                Object peek7 = list4.get(1).peek();
                Integer num6 = (Integer) list4.get(2).peek();
                boolean enabled = ((Boolean) peek7).booleanValue();
                int intValue5 = ((Number) peek6).intValue();
                // Example: 8, true, 12 gives 20. With the flag false the result is 0, whatever the
                // numbers are.
                return Integer.valueOf(enabled ? num6.intValue() + intValue5 : 0);
            default:
                throw null;
        }
    }
}
