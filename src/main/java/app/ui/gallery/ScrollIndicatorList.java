/*
 * RecyclerView driven by a float position field. The integer part is an adapter position, and the
 * fraction is how far the selection has moved toward the next item. Each new position scrolls the
 * layout manager so the blend of the two items sits around a third of the way across, then
 * invalidates. dispatchDraw paints a white bar behind the children over the same blend of the two
 * items' bounds.
 */
package app.ui.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dataflow.Field2;

import app.util.ViewUtils;

import kotlin.Unit;

public class ScrollIndicatorList extends RecyclerView {

    public final Field2<Float> selectedPosition;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollIndicatorList(Context context, Field2<Float> selectedPosition) {
        super(context);
        this.selectedPosition = selectedPosition;

        setWillNotDraw(false);
        ViewUtils.observe(this, selectedPosition, (view, position) -> {
            // For example, 2.25 gives item 2 with an offset of 0.25.
            int firstVisible = (int) (float) position;
            float offset = position - firstVisible;
            // Items not laid out fall back to the average width of the visible children, or 0 when
            // there are none.
            int averageWidth = getAverageWidth();
            View v1 = findViewByPosition(firstVisible);
            int width1 = v1 == null ? averageWidth : v1.getWidth();
            View v2 = findViewByPosition(firstVisible + 1);
            int width2 = v2 == null ? averageWidth : v2.getWidth();
            int center = getWidth() / 3;
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager != null)
                layoutManager.scrollToPositionWithOffset(firstVisible, Math.round(center - ((1 - offset) * width1 + offset * width2) / 2f - offset * width1));
            invalidate();
            return Unit.INSTANCE;
        });
    }

    private int getAverageWidth() {
        int w = 0;
        for (int i = 0; i < getChildCount(); i++)
            w += getChildAt(i).getWidth();
        // Avoids dividing by a zero child count; zero total width returns 0 as well.
        if (w == 0)
            return 0;
        else return w / getChildCount();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        int firstVisible = (int) (float) selectedPosition.getValue();
        float offset = selectedPosition.getValue() - firstVisible;
        View v1 = null, v2 = null;
        for (int i = 0; i < getChildCount(); i++) {
            int position = getChildLayoutPosition(getChildAt(i));
            if (position == firstVisible)
                v1 = getChildAt(i);
            else if (position == firstVisible + 1)
                v2 = getChildAt(i);
        }
        // left, centre and right are the first item's left edge, the boundary between the two
        // items and the second item's right edge. A missing edge is derived from the other item's
        // width. Nothing is drawn when the boundary is unknown.
        Integer left = v1 != null ? v1.getLeft() : null;
        Integer center = v1 == null ? v2 == null ? null : v2.getLeft() : (Integer) v1.getRight();
        Integer right = v2 != null ? v2.getRight() : null;
        if (left == null && v2 != null)
            left = center - v2.getWidth();
        if (right == null && v1 != null)
            right = center + v1.getWidth();
        if (left != null && center != null && right != null)
            canvas.drawRect((1 - offset) * left + offset * center, 0, (1 - offset) * (center) + offset * right, getHeight(), paint);
        // Painted before the children, so the bar appears behind them.
        super.dispatchDraw(canvas);
    }

    /**
     * Searches only attached children, so it returns null for a position that is off screen.
     */
    public final View findViewByPosition(int position) {
        for (int i = 0; i < getChildCount(); i++)
            if (getChildLayoutPosition(getChildAt(i)) == position)
                return getChildAt(i);
        return null;
    }
}
