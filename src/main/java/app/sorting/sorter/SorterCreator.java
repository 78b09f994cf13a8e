package app.sorting.sorter;

import app.base.client.core.collection.sorting.SortOrder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SorterCreator extends Lambda<SortOrder> implements Function1<Boolean, SortOrder> {
    public final String $femaSorterId;
    public final boolean $reversed;

    public SorterCreator(String str, boolean z) {
        super(1);
        this.$femaSorterId = str;
        this.$reversed = z;
    }

    @Override
    public SortOrder invoke(Boolean bool) {
        return invoke(bool.booleanValue());
    }

    /**
     * The ascending flag is the state flipped by reversed. For example, state true with reversed
     * false gives true, and state true with reversed true gives false.
     */
    public final SortOrder invoke(boolean z) {
        try {
            return SortOrder.companion.create(this.$femaSorterId, z != this.$reversed, null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
