package app.calendar.view;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import s3.a.a.g;

public final class FirstNonNullMerger extends Lambda implements Function2<g, g, g> {

    public static final FirstNonNullMerger INSTANCE = new FirstNonNullMerger();

    public FirstNonNullMerger() {
        super(2);
    }

    @Override
    public final g invoke(g l, g r) {
        // The left value wins when both are set. The result is null only when both are null.
        return l != null ? l : r;
    }
}
