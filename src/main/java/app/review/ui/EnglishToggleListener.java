/*
 * Flips the showEnglishPosts preference when its menu item is tapped; the check mark itself is set
 * afterwards by EnglishCheckedUpdater.
 */
package app.review.ui;

import android.view.MenuItem;

import app.dataflow.MutableField;

public final class EnglishToggleListener implements MenuItem.OnMenuItemClickListener {
    public static final EnglishToggleListener INSTANCE = new EnglishToggleListener();

    public EnglishToggleListener() {
    }

    @Override
    public final boolean onMenuItemClick(MenuItem mi) {
        final MutableField<Boolean> f = ReviewSettings.showEnglishPosts.getRawValue();

        // Stores the inverse of the current check state, so tapping a checked item stores false.
        f.setValue(!mi.isChecked());
        return true;
    }
}
