/*
 * Maps a set of consumed entities to its size as a Long, for transforms that take a WorkContext.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import java.util.Set;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConsumedCountLambda extends Lambda<Long>
        implements Function2<WorkContext, Set<? extends ConsumedEntity>, Long> {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final ConsumedCountLambda INSTANCE = new ConsumedCountLambda();

    @Override
    public Long invoke(WorkContext context, Set<? extends ConsumedEntity> consumed) {
        return (long) consumed.size();
    }

    public ConsumedCountLambda() {
        super(2);
    }
}
