/*
 * Click handler for the tri-state label: it calls select on the owning TriStateFilter with the
 * label's context, which opens the choice dialog or the user picker.
 */
package app.filter.ui;

import android.view.View;

public final class ItemSelectClickListener implements View.OnClickListener {

    public final TriStateFilter.TriStateViewFactory holder;

    public ItemSelectClickListener(TriStateFilter.TriStateViewFactory holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        TriStateFilter.TriStateViewFactory holder = this.holder;
        holder.owner.select(holder.context);
    }
}
