/*
 * Kotlin function object that builds a MovieDetailView for a given context. The class's creator
 * pool uses it.
 */
package app.movie.detail;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A single shared instance is exposed and used by MovieDetailView.creator.
 */
public final class MovieDetailViewFactory extends Lambda<MovieDetailView> implements Function1<Context, MovieDetailView> {
    public static final MovieDetailViewFactory instance = new MovieDetailViewFactory();

    @Override
    public MovieDetailView invoke(Context context) {
        // The null marker only selects the constructor.
        return new MovieDetailView(context, null);
    }

    public MovieDetailViewFactory() {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
    }
}
