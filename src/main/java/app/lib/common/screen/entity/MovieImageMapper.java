package app.lib.common.screen.entity;

import com.syvorix.android.femaentities.entities.Movie;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.menu.icons.ImageAttributesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a movie, tagged with its user, to the movie's main landscape image for that user (the
 * hero image of the movie's screens).
 */
public final class MovieImageMapper extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, TaggedData<? extends Movie>, Observable<? extends Image2>> {
    public static final MovieImageMapper INSTANCE = new MovieImageMapper();

    public MovieImageMapper() {
        super(2);
    }

    @Override
    public Observable<? extends Image2> invoke(WorkContext receiver, TaggedData<? extends Movie> movie) {
        return ImageAttributesKt.toImageAttribute(movie.data.getMainLandscapeImage(movie.user));
    }
}
