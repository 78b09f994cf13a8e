/*
 * Click handler that asks the owner's outer object to select the owner's sorter, reading both from
 * the owner only when the click happens.
 */
package app.filter.ui;

import android.view.View;

public final class SortDismissClickListener implements View.OnClickListener {
    public final SortOwner owner;

    public SortDismissClickListener(SortOwner sortOwner) {
        this.owner = sortOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SortOwner sortOwner = this.owner;
        sortOwner.outer.select(sortOwner.sorter);
    }
}
