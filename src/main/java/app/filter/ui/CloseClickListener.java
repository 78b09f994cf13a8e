/*
 * Click handler for the close button built by PopularFilter.CloseButtonFactory: a click calls
 * deselect on that factory's PopularFilter, which sets its value to null.
 */
package app.filter.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final PopularFilter.CloseButtonFactory holder;

    public CloseClickListener(final PopularFilter.CloseButtonFactory holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        this.holder.outer.deselect();
    }
}
