/*
 * Two-argument function with a work-context receiver that returns the observable of a movie's
 * Wikipedia article group.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.WikipediaArticleGroup;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WikipediaArticleGroupMapper extends Lambda implements Function2 {
    public static final WikipediaArticleGroupMapper INSTANCE = new WikipediaArticleGroupMapper();

    public WikipediaArticleGroupMapper() {
        super(2);
    }

    @Override
    public Observable invoke(Object obj, Object obj2) {
        // The second argument is the movie; the receiver is only checked for null below.
        Movie it = (Movie) obj2;
        Intrinsics.checkNotNullParameter((WorkContext) obj, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getWikipediaArticleGroup();
    }
}
