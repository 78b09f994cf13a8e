/*
 * Paints a strip 4dp tall along the bottom of the view, running from TabLayout.scrollOffsetOf at
 * scrollPosition to the same offset at scrollPosition + 1. Its color follows the tab text color
 * through SelectionBarColorListener, which updates barPaint and triggers a redraw.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

import app.util.ViewUtils;

/**
 * Draws the bar under the {@link TabLayout} that shows the current selected tab.
 */
public final class SelectionBarView extends LinearLayout {

    public final TabLayout barSource;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();

    public SelectionBarView(TabLayout barSource, Context context) {
        super(context);
        this.barSource = barSource;

        // Each change of the TabLayout's text color sets barPaint and invalidates this view.
        ViewUtils.bind(this, barSource.textColor.getTextColor(), SelectionBarColorListener.INSTANCE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // barRect is a reused field, so no rectangle is allocated per frame. Both edges are read
        // from the TabLayout on every draw, so the strip follows its current scroll state.
        barRect.set(
                TabLayout.scrollOffsetOf(barSource, barSource.scrollPosition),
                getHeight() - ViewUtils.dpToPx(this, 4f),
                TabLayout.scrollOffsetOf(barSource, barSource.scrollPosition + 1),
                getHeight()
        );

        canvas.drawRect(barRect, barPaint);
    }
}
