/*
 * Selects the granular-rating flag observable of a review post. A missing post, or a post whose
 * flag observable is null, yields NULL_STATE instead. This way the later combine in ReviewView
 * always receives an observable rather than null.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.ReviewPost;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GranularSelector extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, ReviewPost, Observable<? extends Boolean>> {

    @Override
    public Observable<? extends Boolean> invoke(WorkContext context, ReviewPost reviewPost) {
        Observable<? extends Boolean> granular;
        // A null post can arrive from the post observable before a post is set.
        if (reviewPost == null) {
            granular = ConstantValueState.NULL_STATE;
        } else {
            granular = reviewPost.isGranular();
            if (granular == null) {
                granular = ConstantValueState.NULL_STATE;
            }
        }
        return granular;
    }

    public GranularSelector() {
        super(2);
    }
}
