/*
 * Stateless selector, shared through INSTANCE, that maps a movie to its media colour type
 * observable; the Signal type it carries is the one IsNotColorFilter tests.
 */
package app.movie.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.MediaColorType;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaColorTypeSelector extends Lambda<Observable<? extends MediaColorType>> implements Function2<WorkContext, Movie, Observable<? extends MediaColorType>> {
    public static final MediaColorTypeSelector INSTANCE = new MediaColorTypeSelector();

    public MediaColorTypeSelector() {
        super(2);
    }

    public final Observable<MediaColorType> invoke(WorkContext workContext, Movie movie) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "it");
        // Both arguments are checked for null first; the work context plays no other part.
        return movie.getMediaColorType();
    }
}
