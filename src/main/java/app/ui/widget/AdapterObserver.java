/*
 * Forwards a pager adapter's data-change callback to its owning TabLayout, which then rebuilds its
 * tab views.
 */
package app.ui.widget;

import android.database.DataSetObserver;

public final class AdapterObserver extends DataSetObserver {
    public final TabLayout owner;

    public AdapterObserver(TabLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        TabLayout.onDataChanged(owner);
    }

}
