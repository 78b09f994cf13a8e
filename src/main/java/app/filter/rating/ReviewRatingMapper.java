/*
 * Maps an optional review post, with a WorkContext receiver, to its rating observable, and
 * substitutes the null constant state when the review or its rating is missing.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.ReviewPost;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class ReviewRatingMapper extends Lambda<Observable<? extends BigDecimal>> implements Function2<WorkContext, ReviewPost, Observable<? extends BigDecimal>> {
    @Override
    public Observable<? extends BigDecimal> invoke(WorkContext context, ReviewPost review) {
        Intrinsics.checkParameterIsNotNull(context, "$this$then");
        Object rating;
        if (review != null) {
            rating = review.getRating();
            if (rating != null) {
                return (Observable<? extends BigDecimal>) rating;
            }
        }

        // Reached both for a null review and for a review whose getRating() returned null; the two
        // cases share the same constant.
        rating = ConstantValueState.NULL_STATE;
        return (Observable<? extends BigDecimal>) rating;
    }

    public ReviewRatingMapper() {
        super(2);
    }
}
