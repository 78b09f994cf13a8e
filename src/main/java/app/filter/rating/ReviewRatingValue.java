/*
 * Key selector for PostReviewRatingSorter: gives the rating observable of a pair's first entity
 * when that entity is a ReviewPost, and the null constant state otherwise.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.ReviewPost;

import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewRatingValue extends Lambda implements Function1 {
    @Override
    public Object invoke(Object entry) {
        Pair pair = (Pair) entry;
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Entity first = (Entity) pair.component1();
        Object rating;
        // instanceof is false for null, so a pair with no entity also falls through to the null
        // constant state.
        if (first instanceof ReviewPost) {
            rating = ((ReviewPost) first).getRating();
        } else {
            rating = ConstantValueState.NULL_STATE;
        }

        return rating;
    }

    public static final ReviewRatingValue INSTANCE = new ReviewRatingValue();

    public ReviewRatingValue() {
        super(1);
    }
}
