/*
 * Builds a year label from an optional pair of temporal values, using only the first element's
 * local year string. If the pair, its first element or the year observable is missing, it returns
 * a constant "-".
 */
package app.person.mapping;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Temporal;
import data.result.transform.FlowKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YearRangeLabel extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Pair<? extends Temporal, ? extends Temporal>, Observable<? extends String>> {
    /**
     * The function holds no state, so one shared instance can serve every call.
     */
    public static final YearRangeLabel INSTANCE = new YearRangeLabel();

    public YearRangeLabel() {
        super(2);
    }

    @NotNull
    @Override
    public Observable<String> invoke(WorkContext $receiver, @Nullable Pair<? extends Temporal, ? extends Temporal> pair) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");

        // A null pair is allowed and leads straight to the fallback.
        if (pair != null) {
            // Only the first element of the pair is read, and the second is ignored.
            Temporal firstYear = (Temporal)pair.getFirst();
            if (firstYear != null) {
                Observable year = firstYear.toLocalYearString();
                if (year != null) {
                    // The year observable of the first temporal is returned without any change.
                    return year;
                }
            }
        }

        // Each missing piece along the way ends in the same constant "-" observable.
        return FlowKt.attributeOfValue("-");
    }
}
