/*
 * Supplies a Movie's image lists as two-argument functions over a WorkContext and a Movie,
 * delegating to the ImageAttributes helpers rather than to getters on Movie itself. The
 * WorkContext is only null-checked, and the movie is passed to the helper as is.
 */
package unnamed;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entities.userdata.ImageAttributes;
import com.syvorix.android.femaentities.entities.Images_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * FIRST (0) returns posters, and SECOND
 * (1) returns backdrops.
 */
public final class MovieImagesSelector extends Lambda<Observable<? extends List<? extends Images_Aggregation>>> implements Function2<WorkContext, Movie, Observable<? extends List<? extends Images_Aggregation>>> {
    /**
     * Selects the branch. Any value other than 0 or 1 makes invoke throw a NullPointerException.
     */
    public final int variant;
    public static final MovieImagesSelector FIRST = new MovieImagesSelector(0);
    public static final MovieImagesSelector SECOND = new MovieImagesSelector(1);

    public MovieImagesSelector(int i) {
        super(2);
        this.variant = i;
    }

    @Override
    public final Observable<? extends List<? extends Images_Aggregation>> invoke(WorkContext workContext, Movie movie) {
        int i = this.variant;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            // Both arguments must be non-null before the helper runs; the Kotlin check throws
            // otherwise.
            Intrinsics.checkNotNullParameter(movie, "it");
            return ImageAttributes.getPosters(movie);
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(workContext, "$receiver");
            Intrinsics.checkNotNullParameter(movie, "it");
            return ImageAttributes.getBackdrops(movie);
        } else {
            throw null;
        }
    }
}
