/*
 * Maps a progress value to an optional completion icon for a progress row: a done drawable at full
 * progress, otherwise no image.
 */
package app.stats.view;

import android.content.res.Resources;

import app.core.DrawableIds;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.request.SourceImage;
import app.image.source.DrawableSource;
import app.usage.series.ProgressStat;
import app.usage.series.ProgressStat2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompletionIconFactory extends Lambda<Image2> implements Function2<WorkContext, Double, Image2> {
    public final ProgressStat2 stat;
    /**
     * Used only for its resources when loading the drawable.
     */
    public final ProgressStatView progressStatView;

    public CompletionIconFactory(ProgressStat2 stat, ProgressStatView progressStatView) {
        super(2);
        this.stat = stat;
        this.progressStatView = progressStatView;
    }

    @Override
    public Image2 invoke(WorkContext context, Double value) {
        // Unboxing here means the value passed in must not be null.
        double progress = value.doubleValue();
        SourceImage image;
        // A done icon only for a wrapped stat that has reached 100%
        if (progress == 1.0d && stat instanceof ProgressStat2) {
            Resources resources = progressStatView.getResources();
            int ic_done_black_24dp = DrawableIds.ic_done_black_24dp;
            // Each call that reaches full progress builds a new drawable source and image.
            DrawableSource source = new DrawableSource(resources, ic_done_black_24dp);
            image = new SourceImage(source);
        } else {
            image = null;
        }
        return image;
    }
}
