/*
 * Adapts a click listener into a long-click listener that runs the click and reports the long
 * press as consumed.
 */
package app.ui.binding.display;

import android.view.View;

public final class ClickAsLongClickListener implements View.OnLongClickListener {
    public final View.OnClickListener clickListener;

    @Override
    public final boolean onLongClick(View it) {
        this.clickListener.onClick(it);
        return true;
    }

    public ClickAsLongClickListener(
            View.OnClickListener clickListener){
        this.clickListener=clickListener;
    }
}
