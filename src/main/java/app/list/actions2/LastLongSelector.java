package app.list.actions2;

import java.util.ArrayList;
import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LastLongSelector extends Lambda<Long>
        implements Function2<WorkContext, List<? extends Loaded<? extends Long>>, Long> {
    /**
     * Unwraps each Loaded value in input order and picks one with CollectionsKt.maxOrNull. When that pick
     * is null, the result is 0.
     */
    @Override
    public Long invoke(WorkContext context, List<? extends Loaded<? extends Long>> data) {
        Iterable iterable = data;
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Loaded loaded : (Iterable<Loaded>) iterable) {
            list.add(loaded.value);
        }
        Long value = (Long) CollectionsKt.maxOrNull((Iterable<Long>) list);
        return value != null ? value.longValue() : 0L;
    }

    public LastLongSelector() {
        super(2);
    }
}
