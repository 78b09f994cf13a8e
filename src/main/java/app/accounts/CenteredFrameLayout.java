/*
 * A FrameLayout that works out its left and right padding from its current width, keeping its
 * content in a centered column no wider than 600dp. The padding is recomputed whenever the view
 * tree lays out and when its host is added. The global-layout listener is registered on attach and
 * removed on detach, so the padding only follows width changes while the view is attached.
 */
package app.accounts;

import app.util.ViewUtils;
import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.ui.drawer.AddedToHostCallback;
import app.ui.util.Dimens;

public class CenteredFrameLayout
extends FrameLayout
implements ViewTreeObserver.OnGlobalLayoutListener,
AddedToHostCallback {
    // Pads both sides so the content is at most 600dp wide and centered
    public final void centerContent(int n) {
        // Side padding is (width minus 600dp in pixels) / 2, clamped at 0. For example, a width of
        // 1600px with 600dp = 1200px gives 200px per side, and any width under 600dp gives 0.
        int n2 = 600;
        if ((n = (n - (n2 = Dimens.dpToPx(n2))) / 2) < 0) {
            n = 0;
        }
        int n3 = this.getPaddingLeft();
        // Padding is only set when the left or right value differs, so a repeated layout pass at
        // the same width changes nothing; top and bottom padding are kept as they are.
        if (n != n3 || (n3 = this.getPaddingRight()) != n) {
            n2 = this.getPaddingTop();
            int n4 = this.getPaddingBottom();
            this.setPadding(n, n2, n, n4);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        viewTreeObserver.removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int n = ViewUtils.widthOf(this);
        this.centerContent(n);
    }

    @Override
    public void onHostAdded() {
        int n = ViewUtils.widthOf(this);
        this.centerContent(n);
    }

    public CenteredFrameLayout(Context context) {
        super(context);
        // Clipping is turned off so children can draw into the side padding.
        this.setClipToPadding(false);
        this.setClipChildren(false);
    }
}
