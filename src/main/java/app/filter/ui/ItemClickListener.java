/*
 * Click handler for the entity filter's label: it calls select on the owning filter with the
 * context the label was built with.
 */
package app.filter.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final EntityFilter.EntityViewFactory holder;

    public ItemClickListener(EntityFilter.EntityViewFactory holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EntityFilter.EntityViewFactory holder = this.holder;
        holder.owner.select(holder.context);
    }
}
