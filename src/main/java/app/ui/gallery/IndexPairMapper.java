package app.ui.gallery;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Maps an (index, item) couple to a pair of the item and its index.
 */
public final class IndexPairMapper extends Lambda implements Function2 {

    public static final IndexPairMapper INSTANCE = new IndexPairMapper();

    public IndexPairMapper() {
        super(2);
    }

    @Override
    public Object invoke(Object index, Object item) {
        // The index comes first and the item second; the result is reversed, so (2, "a") becomes
        // ("a", 2).
        Integer position = ((Number) index).intValue();
        return new Pair<>(item, position);
    }
}
