/*
 * Same selection as CollectionImagesSelector but for a Movie: ImageAttributes supplies the poster
 * or backdrop aggregations as an observable list. Each shared instance is a stateless function
 * apart from its index, so it can be passed wherever a function of a WorkContext and a Movie is
 * expected.
 */
package unnamed;

import app.entities.userdata.ImageAttributes;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Images_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Selects image aggregations for a movie: primaryImages (posters) uses index 0 and secondaryImages (backdrops) uses
 * index 1. Other indexes throw NullPointerException from invoke.
 */
public final class MovieImagesSelector2
        extends Lambda<Observable<? extends List<? extends Images_Aggregation>>>
        implements Function2<WorkContext, Movie, Observable<? extends List<? extends Images_Aggregation>>> {
    public static final MovieImagesSelector2 primaryImages = new MovieImagesSelector2(0);
    public static final MovieImagesSelector2 secondaryImages = new MovieImagesSelector2(1);
    public final int index;

    public MovieImagesSelector2(int index) {
        // Arity 2 covers the WorkContext receiver and the movie.
        super(2);
        this.index = index;
    }

    @Override
    public final Observable<? extends List<? extends Images_Aggregation>> invoke(WorkContext workContext, Movie movie) {
        switch (index) {
            case 0:
                // Both arguments must be non-null; a null throws before ImageAttributes is
                // reached, and the WorkContext is never used beyond this check.
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return ImageAttributes.getPosters(movie);
            case 1:
                Intrinsics.checkNotNullParameter(workContext, "$receiver");
                Intrinsics.checkNotNullParameter(movie, "it");
                return ImageAttributes.getBackdrops(movie);
            default:
                throw null;
        }
    }
}
