/*
 * Computes how much top offset remains above the list's first item, from a scroll offset and a
 * padding. It gives zero once the first visible child is past adapter position zero.
 */
package app.pager.parallax;

import android.view.View;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import app.ui.theme.VisualTopProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirstChildOffsetCalculator extends Lambda<Float> implements Function2<Float, Integer, Float> {
    public final PaddedRecyclerView recyclerView;

    public FirstChildOffsetCalculator(PaddedRecyclerView paddedRecyclerView) {
        super(2);
        this.recyclerView = paddedRecyclerView;
    }

    @Override
    public Float invoke(Float offset, Integer padding) {
        float offsetValue = offset.floatValue();
        View firstView = recyclerView.getFirstView();
        Integer childAdapterPosition = null;
        if (firstView != null) {
            childAdapterPosition = recyclerView.getChildAdapterPosition(firstView);
        }

        // A missing first view, or an adapter position of zero or below, takes this branch.
        // Example: padding 100, offset 30 and visual top 10 give max(0, 70 + 10) = 80, while
        // offset 150 gives max(0, -50 + 10) = 0.
        if (childAdapterPosition == null || childAdapterPosition.intValue() <= 0) {
            float firstVisualTop = 0.0f;
            // Padding must be non-null here, and a null one throws NullPointerException.
            if (padding == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            float remaining = ((float) padding.intValue()) - offsetValue;
            if (firstView instanceof VisualTopProvider) {
                Object value = ((VisualTopProvider) firstView).getVisualTop().getValue();
                Intrinsics.checkExpressionValueIsNotNull(value, "minChild.visualTop.value");
                firstVisualTop = ((Number) value).floatValue();
            }

            return Float.valueOf(Math.max(0.0f, remaining + firstVisualTop));
        } else {
            // extra top padding
            return 0.0f;
        }
    }
}
