package app.review.ui;

import android.content.Context;
import android.widget.FrameLayout;

import app.pager.parallax.PaddedScrollView;

/** A padded scroll view that keeps a reference to a layout */
public final class LayoutSheetView extends PaddedScrollView {
    public LayoutSheetView(FrameLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    public final FrameLayout layout;

    /**
     * Returning false tells the padded base view to skip top padding for this sheet.
     */
    @Override
    public boolean usesTopPadding() {
        return false;
    }
}
