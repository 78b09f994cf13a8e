/*
 * Builds the two property models for consumed movies: createEntityList returns a
 * ConsumedMovieOptionsProvider and createListAdapter a ConsumedMovieFieldResolver, whatever entity
 * type is passed.
 */
package app.entity.action;

import app.image.request.SourceImage;
import com.syvorix.android.femaentities.entities.ConsumedMovie;

import app.entity.display.ConsumedVideoLabels;
import app.entity.display2.PropertyModel;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;

import fema.moviesfad.R;

public final class ConsumedMovieSourceFactory extends ConsumedVideoLabels<ConsumedMovie> {

    /**
     * Created once when the class initializes, from the movie_placeholder drawable and the
     * application resources; ConsumedMovieFieldResolver returns it as every entity badge.
     */
    public static final Image2 placeholderImage = new SourceImage(new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()",
            "BaseApplication.get().resources"), R.drawable.movie_placeholder));

    @Override
    public PropertyModel<ConsumedMovie> createEntityList(Class<? extends ConsumedMovie> entityType) {
        return new ConsumedMovieOptionsProvider();
    }

    @Override
    public PropertyModel<ConsumedMovie> createListAdapter(Class<? extends ConsumedMovie> entityType) {
        return new ConsumedMovieFieldResolver();
    }
}
