/*
 * Tints the rating seek bar's track and thumb with the colour of the current rating level, or grey
 * when there is no level. The same resolved colour goes to both drawables with SRC_ATOP, so the
 * drawn shapes stay and only their colour changes.
 */
package app.review.ui;

import android.graphics.PorterDuff;
import android.widget.SeekBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import fema.moviesfad.R;
import app.ui.util.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SeekBarTintUpdater extends Lambda<Unit> implements Function2<SeekBar, RatingHistogram.RatingLevel, Unit> {
    public final RatingHolder parent;

    public SeekBarTintUpdater(RatingHolder parent) {
        super(2);
        this.parent = parent;
    }

    @Override
    public final Unit invoke(@NotNull SeekBar $this$bindView, @Nullable RatingHistogram.RatingLevel level) {
        int c;
        // A null level means nothing has been rated yet, which gives the neutral grey.
        c = level == null ? ColorUtils.resolveColor(parent.getContext(), R.color.md_grey_600) : ColorUtils.resolveColor(parent.getContext(), level.colorRes);
        $this$bindView.getProgressDrawable().setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
        $this$bindView.getThumb().setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
        return Unit.INSTANCE;
    }
}
