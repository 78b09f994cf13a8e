/*
 * Maps a Movie to an observable list of image aggregations through ImageAttributes, exposed as
 * FIRST and SECOND. FIRST (id 0) returns the posters and SECOND (id 1) the backdrops. Both
 * arguments are null-checked first; the WorkContext is not used otherwise.
 */
package unnamed;

import app.entities.userdata.ImageAttributes;
import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Images_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MovieImagesLambda extends Lambda<Observable<? extends List<? extends Images_Aggregation>>> implements Function2<WorkContext, Movie, Observable<? extends List<? extends Images_Aggregation>>> {
    public static final MovieImagesLambda FIRST = new MovieImagesLambda(0);
    public static final MovieImagesLambda SECOND = new MovieImagesLambda(1);
    public final int variant;

    public MovieImagesLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Observable<? extends List<? extends Images_Aggregation>> invoke(WorkContext $receiver, Movie it) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                // Rejects a null movie before ImageAttributes is called.
                Intrinsics.checkNotNullParameter(it, "it");
                return ImageAttributes.getPosters(it);
            case 1:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(it, "it");
                return ImageAttributes.getBackdrops(it);
            default:
                // Any id other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
