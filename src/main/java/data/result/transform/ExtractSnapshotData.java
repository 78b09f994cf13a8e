/*
 * Singleton transform that takes a Kotlin Pair and returns its second component.
 */
package data.result.transform;

import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExtractSnapshotData extends Lambda implements Function2 {
    public static final ExtractSnapshotData INSTANCE = new ExtractSnapshotData();
    @Override
    public Object invoke(Object $receiver, Object it) {
        WorkContext workContext = (WorkContext) $receiver;
        Pair<?, ?> pair = (Pair<?, ?>) it;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(pair, "it");
        // The first component is ignored. A pair (key, data) yields data, and a null second
        // component yields null.
        Object snapshot = pair.getSecond();
        return snapshot;
    }
    public ExtractSnapshotData() {
        super(2);
    }
}
