/*
 * Keeps one user and maps each movie to the rating-group observable that the PropertyModel's
 * getWatchStatus returns for that user and movie.
 */
package app.entity.action;

import app.data.async.Observable;
import app.entity.display2.PropertyModel;
import app.rating.group.RatingGroup;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserMovieRating extends Lambda<Observable<? extends RatingGroup>>
        implements Function2<PropertyModel<? super Movie>, Movie, Observable<? extends RatingGroup>> {
    public final User user;

    /**
     * Throws on a null model or movie. Otherwise it hands over the model's observable as is.
     */
    @Override
    public Observable invoke(PropertyModel model, Movie movie) {
        Intrinsics.checkNotNullParameter(model, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "it");
        return model.getWatchStatus(user, movie);
    }

    public UserMovieRating(User user) {
        super(2);
        this.user = user;
    }
}
