/*
 * Click handler for the year range label: it calls select on the owning YearRangeFilter with the
 * label's context, which opens the year picker dialog.
 */
package app.filter.ui;

import android.view.View;

public final class ItemRemoveClickListener implements View.OnClickListener {

    public final YearRangeFilter.YearViewFactory holder;

    public ItemRemoveClickListener(YearRangeFilter.YearViewFactory holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        YearRangeFilter.YearViewFactory holder = this.holder;
        holder.owner.select(holder.context);
    }
}
