/*
 * Picks a display color from a base color and a signal carrying a Long. When the signal is loaded
 * with a negative value, the result is md_red_900 resolved against the host view's context;
 * otherwise the base color passes through.
 */
package app.review.ui;

import android.content.Context;

import fema.moviesfad.R;
import app.ui.util.ColorUtils;
import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewColorTransform extends Lambda<Integer> implements Function2<Integer, Signal<? extends Long>, Integer> {
    public final VoteButtonsView host;

    public ReviewColorTransform(VoteButtonsView voteButtonsView) {
        super(2);
        this.host = voteButtonsView;
    }

    public Integer invoke(Integer color, Signal<? extends Long> tv) {
        Intrinsics.checkNotNullParameter(tv, "tv");
        // A signal that is not yet Loaded, or a value of 0 or more, keeps the base color; a loaded
        // value of -3 turns it red.
        if ((tv instanceof Loaded) && ((Number) ((Loaded) tv).value).longValue() < 0) {
            Context context = this.host.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return ColorUtils.resolveColor(context, R.color.md_red_900);
        }
        return color;
    }
}
