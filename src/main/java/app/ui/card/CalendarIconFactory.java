/*
 * Builds a calendar icon tinted with the given color, bounded to a 14dp square moved down by 1dp,
 * and returns it in the first slot of a Quadruple with the other three slots null.
 */
package app.ui.card;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import f.a.tuple.Quadruple;
import fema.moviesfad.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class CalendarIconFactory extends Lambda<Quadruple> implements Function1<Integer, Quadruple> {
    public final CardViews view;

    public final Quadruple invoke(Integer colorValue) {
        int color = colorValue.intValue();
        // mutate() gives this drawable its own state, so the color filter does not tint other uses
        // of the same resource.
        Drawable d = this.view.getResources().getDrawable(R.drawable.ic_today_black_24dp).mutate();
        d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        int offset = ViewUtils.dpToPx(view, 1);
        int size = ViewUtils.dpToPx(view, 14);
        // Bounds run from x 0 to size and from y offset to offset plus size; if 1dp is 2px, that
        // is 0 to 28 by 2 to 30 px.
        d.setBounds(0, offset, size, offset + size);
        return new Quadruple<>(d, null, null, null);
    }

    public CalendarIconFactory(CardViews view) {
        super(1);
        this.view = view;
    }
}
