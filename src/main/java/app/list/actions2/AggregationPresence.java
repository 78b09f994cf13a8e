/*
 * Maps the presence of a list aggregation to a number, 0 or 1. The single INSTANCE carries no
 * state.
 */
package app.list.actions2;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ListUser_Aggregation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AggregationPresence extends Lambda<Long> implements Function2<WorkContext, ListUser_Aggregation, Long> {

        public final static AggregationPresence INSTANCE = new AggregationPresence();

        public AggregationPresence() {
            super(2);
        }

        public final Long invoke(WorkContext $receiver, ListUser_Aggregation aggregation) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // For example, a null aggregation gives 0L and any non-null aggregation gives 1L,
            // whatever its contents.
            return aggregation == null
                    ? 0L
                    : 1L;
        }
    }
