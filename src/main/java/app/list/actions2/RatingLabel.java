/*
 * Formats a rating label from two loaded values: the rating at index 0 and, at index 1, a flag
 * saying whether to show granular detail. With no rating, the result is null. Otherwise it is the
 * label of the rating level, followed by the percent-formatted rating when the flag is true.
 */
package app.list.actions2;

import java.math.BigDecimal;
import java.util.List;

import app.review.ui.RatingHistogram;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingLabel extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, String > {

        public RatingLabel() {
            super(2);
        }

        public final String invoke(WorkContext $this$rawTransformSync, List<? extends Loaded<? extends Object>> list) {
            BigDecimal rating = (BigDecimal) ((Loaded) CommonHelpers.getItemAt($this$rawTransformSync, "$this$rawTransformSync", list, "list", 0)).value;
            Boolean showGranular = (Boolean) ((Loaded) list.get(1)).value;
            if (rating == null) {
                return null;
            } else if (Intrinsics.areEqual(showGranular, Boolean.TRUE)) {
                String label = RatingHistogram.RatingLevel.Companion.fromRating(rating).label;
                Intrinsics.checkNotNullParameter(rating, "rating");
                String percent = RatingHistogram.percentFormat.format(rating);
                Intrinsics.checkNotNull(percent);
                return label + " - " + percent;
            } else {
                return RatingHistogram.RatingLevel.Companion.fromRating(rating).label;
            }
        }
    }
