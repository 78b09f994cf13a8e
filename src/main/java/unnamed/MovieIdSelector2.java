/*
 * Reads one external id from the Movie wrapped in a TaggedData, for callers whose values arrive
 * tagged rather than as a bare Movie. rottenTomatoesSelector uses index 0, metacriticSelector 1
 * and imdbSelector 2, an order unlike MovieFieldSelector, where imdbSelector is 0.
 */
package unnamed;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Movie;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// A selector on the movie
public final class MovieIdSelector2 extends Lambda<Observable<? extends String>>
        implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends String>> {
    public static final MovieIdSelector2 rottenTomatoesSelector = new MovieIdSelector2(0);
    public static final MovieIdSelector2 metacriticSelector = new MovieIdSelector2(1);
    public static final MovieIdSelector2 imdbSelector = new MovieIdSelector2(2);
    /**
     * Must be 0, 1 or 2; other values throw NullPointerException from invoke.
     */
    public final int index;

    public MovieIdSelector2(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext workContext, TaggedData<? extends Movie> tagged) {
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(tagged, "it");
                // Only the TaggedData wrapper is null-checked; tagged.data is cast to Movie and
                // dereferenced, so a null payload throws a NullPointerException here.
                return ((Movie) tagged.data).getRottenTomatoesId();
            case 1:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(tagged, "it");
                return ((Movie) tagged.data).getMetacriticId();
            case 2:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(tagged, "it");
                return ((Movie) tagged.data).getImdbId();
            default:
                throw null;
        }
    }
}
