/*
 * Yields a Boolean Observable from a list of loaded values that holds a user-tagged movie and a
 * tagged review.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.view.binding.FlowOpsKt;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entities.userdata.ReviewDataKt;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MovieAvailabilityCheck extends Lambda<Observable<? extends Boolean>>
        implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Observable<? extends Boolean>> {

    public MovieAvailabilityCheck() {
        super(2);
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext ctx, List<? extends Loaded<? extends Object>> list) {
        // The list must hold at least two entries, with the movie's TaggedData first and the
        // review's second. Any other layout fails with an index or cast exception.
        TaggedData taggedMovie = (TaggedData) list.get(0).value;
        TaggedData review = (TaggedData) list.get(1).value;

        User user = taggedMovie.user;
        Movie uncheckedEntity = (Movie) taggedMovie.data;

        if (review.data == null) {
            // With no review data in the list, ReviewDataKt.getReview is looked up for this user
            // and movie, and its Observable is passed to FlowOpsKt.isNull.
            Observable reviewObservable = ReviewDataKt.getReview(user, uncheckedEntity);
            return FlowOpsKt.isNull(reviewObservable);
        } else {
            // Review data that is already present gives a constant false.
            return FlowKt.attributeOfValue(Boolean.FALSE);
        }
    }
}
