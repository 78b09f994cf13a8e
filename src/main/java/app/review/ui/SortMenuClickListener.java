/*
 * Writes its fixed sort option into the shared selection when its menu item is tapped. The check
 * mark is then moved by the binding on that selection, not here.
 */
package app.review.ui;

import android.view.MenuItem;

import app.dataflow.MutableField;
import app.review.ui.ReviewSettings.SortOption;

import java.util.Map;

public final class SortMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final SortOption sortOption;
    public final MutableField<SortOption> selection;

    public SortMenuClickListener(final Map items, final SortOption sortOption, final MutableField<SortOption> selection) {
        this.sortOption = sortOption;
        this.selection = selection;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        selection.setValue(this.sortOption);
        // Returning true consumes the click, so no further menu handling runs for it.
        return true;
    }
}
