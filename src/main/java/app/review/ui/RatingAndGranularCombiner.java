/*
 * Merges the loaded rating and granular flag into one pair. The list order is fixed: index 0 holds
 * the rating and index 1 the flag, matching the array built in ReviewView.setReviewPost.
 */
package app.review.ui;

import java.math.BigDecimal;
import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RatingAndGranularCombiner extends Lambda<Pair<? extends BigDecimal, ? extends Boolean>>
        implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Pair<? extends BigDecimal, ? extends Boolean>> {

    @Override
    public Pair<? extends BigDecimal, ? extends Boolean> invoke(WorkContext context, List<? extends Loaded<? extends Object>> list) {
        BigDecimal bigDecimal = (BigDecimal) list.get(0).value;
        Boolean bool = (Boolean) list.get(1).value;
        // If either part is missing, the result is a null pair. A null pair gives a null label and
        // a null icon source, and NonNullFilter then hides the row.
        if (bigDecimal == null || bool == null) {
            return null;
        }
        return new Pair<>(bigDecimal, bool);
    }

    public RatingAndGranularCombiner() {
        super(2);
    }
}
