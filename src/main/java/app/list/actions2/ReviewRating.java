/*
 * Turns an optional review post into an observable of its rating. A null post, or a post that
 * returns no rating observable, yields the shared null-state observable, so callers receive an
 * observable instead of null.
 */
package app.list.actions2;

import java.math.BigDecimal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ReviewPost;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewRating extends Lambda<Observable<? extends BigDecimal>> implements Function2<WorkContext, ReviewPost, Observable<? extends BigDecimal>> {
        public ReviewRating() {
            super(2);
        }

        public final Observable<BigDecimal> invoke(
                WorkContext $this$then, ReviewPost rp) {
            Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
            Observable<BigDecimal> rating = rp != null ? rp.getRating() : null;
            // The raw cast allows the untyped null state to be returned as an observable of
            // BigDecimal.
            return rating == null
                    ? (Observable) ConstantValueState.NULL_STATE
                    : rating;
        }
    }
