/*
 * Reduces each element to leftKey minus rightKey and compares those differences in natural order,
 * placing null differences after all numbers.
 */
package app.filter.rating;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

// Orders entries by the difference of the two keys; the difference is null when either key is null.
public final class NullableLongComparator<T> implements Comparator<T> {
    public final Function1 leftKey;
    public final Function1 rightKey;

    @Override
    public final int compare(T a, T b) {
        // Each key function must return a Long or null; any other value fails the cast.
        Long leftOfA = (Long) this.leftKey.invoke(a);
        Long rightOfA = (Long) this.rightKey.invoke(a);
        // Example: if a has keys 10 and 4, its difference is 6; if b has keys 3 and 5, its
        // difference is -2. compare then returns a positive value and b sorts first. A missing key
        // on a makes its difference null, so a sorts last.
        Long differenceOfA = leftOfA != null && rightOfA != null ? Long.valueOf(leftOfA.longValue() - rightOfA.longValue()) : null;
        Long leftOfB = (Long) this.leftKey.invoke(b);
        Long rightOfB = (Long) this.rightKey.invoke(b);
        return Comparator.<Long>nullsLast(Comparator.naturalOrder()).compare(differenceOfA, leftOfB != null && rightOfB != null ? Long.valueOf(leftOfB.longValue() - rightOfB.longValue()) : null);
    }

    public NullableLongComparator(Function1 leftKey, Function1 rightKey) {
        this.leftKey = leftKey;
        this.rightKey = rightKey;
    }
}
