/*
 * Selector that maps a user-tagged movie to an observable of its status, with the result re-tagged
 * with the same user through ViewUtils.tagObservable. invoke casts away the wildcard types and
 * defers to invoke2, which does the null checks; MovieStatusSelector accepts the resulting tagged
 * status.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.MovieStatus;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class MovieStatusFieldSelector extends Lambda<Observable<? extends TaggedData<? extends MovieStatus>>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends TaggedData<? extends MovieStatus>>> {
    public static final MovieStatusFieldSelector INSTANCE = new MovieStatusFieldSelector();

    public MovieStatusFieldSelector() {
        super(2);
    }

    @Override
    public Observable<? extends TaggedData<? extends MovieStatus>> invoke(WorkContext workContext, TaggedData<? extends Movie> taggedData) {
        // The cast is unchecked and only narrows the static type for invoke2.
        return invoke2(workContext, (TaggedData<Movie>) taggedData);
    }

    public final Observable<TaggedData<MovieStatus>> invoke2(WorkContext workContext, TaggedData<Movie> taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "it");
        // Carrying taggedData.user forward ties each emitted status to the movie's user.
        return ViewUtils.tagObservable(taggedData.data.getStatus(), taggedData.user);
    }
}
