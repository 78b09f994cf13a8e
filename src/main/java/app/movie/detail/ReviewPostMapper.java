/*
 * Two-argument function with a work-context receiver that takes a tagged movie and returns,
 * through ReviewDataKt.reviewOf, the review observable for that tag's user and movie.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.ReviewPost;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;
import app.entities.userdata.ReviewDataKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewPostMapper extends Lambda implements Function2 {
    public static final ReviewPostMapper INSTANCE = new ReviewPostMapper();

    public ReviewPostMapper() {
        super(2);
    }

    @Override
    public Observable invoke(Object obj, Object obj2) {
        TaggedData taggedMovie = (TaggedData) obj2;
        Intrinsics.checkNotNullParameter((WorkContext) obj, "$receiver");
        // The check label refers to a destructured parameter; user and data are read straight from
        // the tagged value, and data must be a Movie or the cast throws.
        Intrinsics.checkNotNullParameter(taggedMovie, "<name for destructuring parameter 0>");
        return ReviewDataKt.reviewOf(taggedMovie.user, (Movie) taggedMovie.data);
    }
}
