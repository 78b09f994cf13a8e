package app.list.actions2;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The performed count of a rating action: 1 once a rating is there, 0 while there is none.
 */
public final class HasLoaded extends Lambda<Long> implements Function2<WorkContext, Object, Long> {
    public static final HasLoaded INSTANCE = new HasLoaded();

    public HasLoaded() {
        super(2);
    }

    @Override
    public Long invoke(WorkContext context, Object value) {
        return value == null ? 0L : 1L;
    }
}
