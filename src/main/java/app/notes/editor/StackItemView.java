/*
 * Scroll view variant that opts out of top padding and keeps the FrameLayout passed to its
 * constructor in a public field.
 */
package app.notes.editor;

import android.content.Context;
import android.widget.FrameLayout;

import app.pager.parallax.PaddedScrollView;

public final class StackItemView extends PaddedScrollView {
    public final FrameLayout layout;

    @Override
    public boolean usesTopPadding() {
        return false;
    }

    public StackItemView(FrameLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }
}
