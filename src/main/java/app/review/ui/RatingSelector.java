/*
 * Selects the rating observable of a review post. A null post, or a post whose rating observable
 * is null, yields NULL_STATE. This way the combine in ReviewView always receives an observable.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.ReviewPost;

import java.math.BigDecimal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RatingSelector extends Lambda<Observable<? extends BigDecimal>> implements Function2<WorkContext, ReviewPost, Observable<? extends BigDecimal>> {

    @Override
    public Observable<? extends BigDecimal> invoke(WorkContext context, ReviewPost reviewPost) {
        Observable<? extends BigDecimal> rating;
        // A null post can come from the post observable before any post is present.
        if (reviewPost == null) {
            rating = ConstantValueState.NULL_STATE;
        } else {
            rating = reviewPost.getRating();
            if (rating == null) {
                rating = ConstantValueState.NULL_STATE;
            }
        }
        return rating;
    }

    public RatingSelector() {
        super(2);
    }
}
