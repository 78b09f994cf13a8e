/*
 * Keeps the toolbar's add menu item in step with a load signal. A Loaded signal shows the item and
 * gives it a ShowConsumedMenuItemListener built from this callback and that signal. Any other
 * signal hides the item and clears its listener. ConsumedEntitiesOverlay registers it with
 * FlowOpsKt.listen against its consumption creator.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import android.view.MenuItem;

import app.ui.datetime2.ShowConsumedMenuItemListener;
import app.ui.widget.AppToolbar;
import app.data.async.LoadState;
import app.data.async.Signal;
import app.data.async.Loaded;
import app.data.async.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddItemVisibility extends Lambda implements Function2 {
    public final /* synthetic */ MenuItem addItem;
    public final /* synthetic */ AppToolbar toolbar;
    public final /* synthetic */ ConsumedEntitiesOverlay overlay;

    public AddItemVisibility(MenuItem menuItem, AppToolbar appToolbar, ConsumedEntitiesOverlay consumedVideosOverlay, Observable observable) {
        super(2);
        addItem = menuItem;
        toolbar = appToolbar;
        overlay = consumedVideosOverlay;
    }

    @Override
    public Object invoke(Object receiver, Object state) {
        Signal c = (Signal) state;
        // Every signal that is not Loaded takes the else branch, so the item is hidden until the
        // creator has loaded.
        if (c instanceof Loaded) {
            addItem.setVisible(true);
            addItem.setOnMenuItemClickListener(new ShowConsumedMenuItemListener(this, c));
        } else {
            addItem.setVisible(false);
            // The listener is cleared as well as the item hidden, so a listener holding an earlier
            // Loaded signal does not stay attached.
            addItem.setOnMenuItemClickListener(null);
        }
        return Unit.INSTANCE;
    }
}
