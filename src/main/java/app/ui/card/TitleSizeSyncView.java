/*
 * Popup menu button that keeps its owner's title clear of itself. Whenever its size or visibility
 * changes, it sets the title's end inset to the button's width.
 */
package app.ui.card;

import android.content.Context;

import app.util.ViewUtils;
import app.ui.gallery.PopupMenuButton;

public final class TitleSizeSyncView extends PopupMenuButton {
    public final CardViews owner;

    public TitleSizeSyncView(CardViews owner, Context $context, Context context) {
        super(context, true);
        this.owner = owner;
    }

    // Reserves this button's width at the end of the owner's title, or nothing while it is gone
    public final void updateTitleOffset(int width) {
        // 8 is View.GONE; INVISIBLE still takes layout space, so in that state the inset is kept.
        if (getVisibility() == 8)
            ViewUtils.setEndInset(owner.getTitle(), 0);
        else
            ViewUtils.setEndInset(owner.getTitle(), width);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTitleOffset(w);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Uses the current width, so a change back from GONE restores the inset without waiting
        // for a size change.
        updateTitleOffset(getWidth());
    }
}
