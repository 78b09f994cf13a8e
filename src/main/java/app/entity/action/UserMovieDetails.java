/*
 * Holds a user and, for each movie, returns the image observable that the PropertyModel's
 * getProgressBadge gives for that user and movie.
 */
package app.entity.action;

import app.data.async.Observable;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserMovieDetails extends Lambda<Observable<? extends Image2>>
        implements Function2<PropertyModel<? super Movie>, Movie, Observable<? extends Image2>> {
    public final User user;

    /**
     * Throws if the model or the movie is null. Otherwise it delegates directly, with no caching
     * or fallback.
     */
    @Override
    public Observable invoke(PropertyModel model, Movie movie) {
        Intrinsics.checkNotNullParameter(model, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "it");
        return model.getProgressBadge(user, movie);
    }

    public UserMovieDetails(User user) {
        super(2);
        this.user = user;
    }
}
