/*
 * Tags a movie list with a fixed user as the last step of CollectionMoviesLoader, so the adapter
 * can later pair that user with each movie it binds.
 */
package app.collection.view;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.User;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserMovieListMapper extends Lambda
        implements Function2 {
    /**
     * Taken from the tagged collection when the loader runs, and kept for every list this mapper
     * sees.
     */
    public final User user;

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext context = (WorkContext) receiver;
        List it = (List) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return ViewUtils.taggedData(this.user, it);
    }

    public UserMovieListMapper(User user) {
        super(2);
        this.user = user;
    }
}
