/*
 * Maps a nullable Long index to a plain value, using -1 when the index is missing; getIndex
 * applies the shared INSTANCE through mapTo.
 */
package app.entities.userdata;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexOrMinusOne extends Lambda<Long>
implements Function2<WorkContext, Long, Long> {
    public static final IndexOrMinusOne INSTANCE;

    public IndexOrMinusOne() {
        super(2);
    }

    public final Long invoke(WorkContext $receiver, Long it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // A null input gives -1; any other value, including 0, is returned unchanged.
        long l = it == null ? -1L : (Long)it;
        return l;
    }

    static {
        IndexOrMinusOne indexOrMinusOne;
        INSTANCE = indexOrMinusOne = new IndexOrMinusOne();
    }
}
