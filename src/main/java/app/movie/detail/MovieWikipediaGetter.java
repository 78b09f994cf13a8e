/*
 * Function object that returns a movie's Wikipedia article group observable. combineFields uses it
 * for slot 14 of its loading check.
 */
package app.movie.detail;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.WikipediaArticleGroup;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MovieWikipediaGetter extends Lambda<Observable<? extends WikipediaArticleGroup>> implements Function2<WorkContext, Movie, Observable<? extends WikipediaArticleGroup>> {
    public static final MovieWikipediaGetter instance = new MovieWikipediaGetter();

    @Override
    public Observable<? extends WikipediaArticleGroup> invoke(WorkContext workContext, Movie movie) {
        // The movie must be non-null. The WorkContext argument is not used.
        return movie.getWikipediaArticleGroup();
    }

    public MovieWikipediaGetter() {
        // Arity 2, matching Function2.
        super(2);
    }
}
