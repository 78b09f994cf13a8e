/*
 * Key function for ItemPicker's adapter: each (item, index) pair's hash code is widened to a long,
 * so it depends on both the item and its index.
 */
package app.ui.gallery;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemHashKeyFunction extends Lambda implements Function1 {
    public static final ItemHashKeyFunction INSTANCE = new ItemHashKeyFunction();

    public ItemHashKeyFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        Pair pair = (Pair) it;
        return (long) pair.hashCode();
    }
}
