/*
 * Tests whether a Long is greater than zero.
 */
package app.list.actions2;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PositiveLongCheck extends Lambda<Boolean> implements Function2<WorkContext, Long, Boolean> {
    public static final PositiveLongCheck INSTANCE = new PositiveLongCheck();

    @Override
    public Boolean invoke(WorkContext context, Long value) {
        // Unboxes with no null check, so a null value throws; zero and negatives give false.
        long longValue = value.longValue();
        return longValue > 0L;
    }

    public PositiveLongCheck() {
        super(2);
    }
}
