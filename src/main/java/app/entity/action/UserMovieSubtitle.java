/*
 * Binds a stored user to the PropertyModel's getStatusText and returns that text field for each
 * movie it receives.
 */
package app.entity.action;

import app.dataflow.Field2;
import app.entity.display2.PropertyModel;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserMovieSubtitle extends Lambda<Field2<? extends String>>
        implements Function2<PropertyModel<? super Movie>, Movie, Field2<? extends String>> {
    public final User user;

    /**
     * Throws if the model or the movie is null; the user field goes in unchanged.
     */
    @Override
    public Field2 invoke(PropertyModel model, Movie movie) {
        Intrinsics.checkNotNullParameter(model, "$receiver");
        Intrinsics.checkNotNullParameter(movie, "it");
        return model.getStatusText(user, movie);
    }

    public UserMovieSubtitle(User user) {
        super(2);
        this.user = user;
    }
}
