/*
 * Menu-item click handler that shows an alert dialog whose content is the tabbed pager from
 * StylePagerFactory, built for the holder in a Loaded signal with the binder's context and shared
 * pager position.
 */
package app.display.sync;

import android.view.MenuItem;
import android.view.View;


import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.util.ViewStyles;

public final class MenuItemDialogClickListener implements MenuItem.OnMenuItemClickListener {
    public final MenuClickBinder menuBinder;
    public final Signal signal;

    public MenuItemDialogClickListener(MenuClickBinder menuClickBinder, Signal signal) {
        this.menuBinder = menuClickBinder;
        this.signal = signal;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = ViewStyles.alertDialogBuilder(this.menuBinder.context, null, 2);
        StylePagerFactory stylePagerFactory = StylePagerFactory.INSTANCE;
        MenuClickBinder binder = this.menuBinder;
        // The cast holds because MenuClickBinder only creates this listener for Loaded signals;
        // the pager position cell makes the dialog open on the last selected page.
        View view = StylePagerFactory.createPagerView(stylePagerFactory, binder.context, (DisplayInfoHolder) ((Loaded) this.signal).value, binder.pagerPosition);
        alertBuilder.setView(view);
        alertBuilder.show();
        // Returning true marks the menu click as handled.
        return true;
    }
}
