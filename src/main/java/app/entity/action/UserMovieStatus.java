/*
 * Holds a user and, per movie, returns the TemporalFormatter observable that the PropertyModel's
 * getActionList builds for that user and movie.
 */
package app.entity.action;

import app.data.async.Observable;
import app.entity.display2.PropertyModel;
import app.menu.icons.TemporalFormatter;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserMovieStatus extends Lambda<Observable<? extends TemporalFormatter>>
        implements Function2<PropertyModel<? super Movie>, Movie, Observable<? extends TemporalFormatter>> {
    public final User user;

    /**
     * The model and the movie must be non-null. The model's result is returned without change.
     */
    @Override
    public Observable invoke(PropertyModel model, Movie movie) {
        Intrinsics.checkNotNullParameter(model, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "it");
        return model.getActionList(user, movie);
    }

    public UserMovieStatus(User user) {
        super(2);
        this.user = user;
    }
}
