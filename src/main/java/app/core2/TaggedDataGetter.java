/*
 * Unwraps a TaggedData into its data value and drops the user; both arguments must be non-null,
 * while null data inside a pair passes straight through.
 */
package app.core2;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaggedDataGetter extends Lambda<Object> implements Function2<WorkContext, TaggedData, Object> {
    /**
     * The function holds no state, so one shared instance serves every caller.
     */
    public static final TaggedDataGetter INSTANCE = new TaggedDataGetter();

    public TaggedDataGetter() {
        super(2);
    }

    public final Object invoke(WorkContext workContext, TaggedData taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "it");
        return taggedData.data;
    }
}
