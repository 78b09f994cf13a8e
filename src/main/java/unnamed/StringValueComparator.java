/*
 * Compares pairs in one of two ways, chosen by variant: case-insensitively by the text of a nested
 * value, or by a Float score in descending order.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StringValueComparator<T> implements Comparator<T> {
    // selects which of the merged behaviours runs
    public final int variant;

    public StringValueComparator(int i) {
        this.variant = i;
    }

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        switch (this.variant) {
            case 0:
                // Here each element is a Pair whose first is another Pair. The key is that inner
                // pair's second, turned into a String and lowercased in the default locale; a null
                // second compares as the text "null". Example: "Beta" against "alpha" compares
                // "beta" with "alpha", so "alpha" sorts first.
                Pair pair = (Pair) t2;
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                String lowerCase = String.valueOf(((Pair) ((Pair) t).getFirst()).getSecond()).toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "Locale.getDefault()");
                String lowerCase2 = String.valueOf(((Pair) pair.getFirst()).getSecond()).toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "(this as java.lang.String).toLowerCase(locale)");
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 1:
                Pair pair2 = (Pair) t;
                Pair pair3 = (Pair) t2;
                // The arguments are swapped, so higher scores sort first: 0.9 comes before 0.2.
                return ComparisonsKt.compareValues((Float) pair3.getSecond(), (Float) pair2.getSecond());
            default:
                throw null;
        }
    }
}
