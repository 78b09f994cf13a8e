/*
 * Builds the image source for the rating-level icon, from the level matching the rating. It
 * returns null for a missing pair and for granular ratings. ReviewView uses that null to hide the
 * icon.
 */
package app.review.ui;

import java.math.BigDecimal;

import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RatingSourceBuilder extends Lambda<SourceImage>
        implements Function2<WorkContext, Pair<? extends BigDecimal, ? extends Boolean>, SourceImage> {
    public static final RatingSourceBuilder instance = new RatingSourceBuilder();

    @Override
    public SourceImage invoke(WorkContext context, Pair<? extends BigDecimal, ? extends Boolean> pair) {
        // Granular ratings show their level as text only, with a percentage in the label, so they
        // get no icon.
        if (pair == null || pair.getSecond().booleanValue()) {
            return null;
        }
        DrawableSource source = new DrawableSource(RatingHistogram.RatingLevel.Companion.fromRating(pair.getFirst()).getIcon());
        return new SourceImage(source);
    }

    public RatingSourceBuilder() {
        super(2);
    }
}
