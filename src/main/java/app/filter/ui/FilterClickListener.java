/*
 * Click handler that calls select on its FilterRowFactory holder's outer object, passing the
 * holder's context; both are read at click time.
 */
package app.filter.ui;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterRowFactory holder;

    public FilterClickListener(final FilterRowFactory holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        this.holder.outer.select(this.holder.context);
    }
}
