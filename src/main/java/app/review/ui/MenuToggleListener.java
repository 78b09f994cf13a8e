/*
 * Flips the editor view's menuOption on each click and copies the new value into the shared
 * RatingHistogram preferences.
 */
package app.review.ui;

import android.view.MenuItem;

import app.dataflow.MutableField;

public final class MenuToggleListener implements MenuItem.OnMenuItemClickListener {
    public final ReviewMenuHandler menu;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MutableField<Boolean> option = menu.editorView.menuOption;
        option.setValue(!option.getValue());
        // The value is read again after the flip, so the preference stores the new state, not the
        // old one.
        RatingHistogram.preferences.getMenuOption().setValue(menu.editorView.menuOption.getValue());
        return true;
    }

    public MenuToggleListener(ReviewMenuHandler menu) {
        this.menu = menu;
    }
}
