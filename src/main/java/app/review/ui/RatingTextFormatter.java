/*
 * Formats the rating pair into a label such as "your rating is X". For granular ratings, X is the
 * level label followed by the percentage-formatted rating in parentheses. Otherwise X is the level
 * label alone. A null pair gives a null label.
 */
package app.review.ui;

import java.math.BigDecimal;

import app.data.async.WorkContext;
import app.core.StringResources2;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RatingTextFormatter extends Lambda<CharSequence>
        implements Function2<WorkContext, Pair<? extends BigDecimal, ? extends Boolean>, CharSequence> {
    public static final RatingTextFormatter instance = new RatingTextFormatter();

    @Override
    public CharSequence invoke(WorkContext context, Pair<? extends BigDecimal, ? extends Boolean> pair) {
        String label;
        // A null pair comes from RatingAndGranularCombiner when the rating or the flag is missing.
        if (pair == null) {
            label = null;
        } else {
            boolean granular = pair.getSecond().booleanValue();
            BigDecimal rating = pair.getFirst();
            RatingHistogram.RatingLevel level = RatingHistogram.RatingLevel.Companion.fromRating(rating);
            if (granular) {
                // percentFormat formats the raw rating; the level label comes from the same rating
                // via fromRating.
                String statField = ViewUtils.getString(StringResources2.everyfad_your_rating_is_x, new Object[]{level.label + " (" + RatingHistogram.percentFormat.format(rating) + ')'});
                label = statField;
            } else {
                // Non-granular ratings show only the level name; RatingSourceBuilder shows the
                // level icon beside it.
                String statField2 = ViewUtils.getString(StringResources2.everyfad_your_rating_is_x, new Object[]{level.label});
                label = statField2;
            }
        }
        return label;
    }

    public RatingTextFormatter() {
        super(2);
    }
}
