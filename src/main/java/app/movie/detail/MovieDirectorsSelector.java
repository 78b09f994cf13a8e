/*
 * Selector that takes a movie tagged with a user and returns an observable list of the movie's
 * directors, each tagged with the same user via ViewUtils.tagList. invoke narrows the wildcard
 * types and delegates to invoke2, where the null checks and the work happen.
 */
package app.movie.detail;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

import java.util.List;

public final class MovieDirectorsSelector extends Lambda<Observable<? extends List<? extends TaggedData<? extends Person>>>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends List<? extends TaggedData<? extends Person>>>> {
    public static final MovieDirectorsSelector INSTANCE = new MovieDirectorsSelector();

    public MovieDirectorsSelector() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends TaggedData<? extends Person>>> invoke(WorkContext workContext, TaggedData<? extends Movie> taggedData) {
        // Unchecked cast from the wildcard type; it only changes the static type, not the object.
        return invoke2(workContext, (TaggedData<Movie>) taggedData);
    }

    public final Observable<List<TaggedData<Person>>> invoke2(WorkContext workContext, TaggedData<Movie> taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "it");
        // Passing taggedData.user along keeps every director paired with the user the movie was
        // tagged with.
        return ViewUtils.tagList(taggedData.data.getDirectors(), taggedData.user);
    }
}
