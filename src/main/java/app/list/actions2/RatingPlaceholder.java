package app.list.actions2;

import java.math.BigDecimal;

import app.core.StringResources2;
import app.data.async.WorkContext;
import app.review.ui.RatingHistogram;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The action name of a rating action: the level of the rating once there is one, and the
 * invitation to rate while there is none.
 */
public final class RatingPlaceholder extends Lambda<CharSequence> implements Function2<WorkContext, BigDecimal, CharSequence> {
    public static final RatingPlaceholder INSTANCE = new RatingPlaceholder();

    public RatingPlaceholder() {
        super(2);
    }

    @Override
    public CharSequence invoke(WorkContext context, BigDecimal rating) {
        return rating == null
                ? ViewUtils.getString(StringResources2.everyfad_slide_to_rate)
                : RatingHistogram.RatingLevel.Companion.fromRating(rating).label;
    }
}
