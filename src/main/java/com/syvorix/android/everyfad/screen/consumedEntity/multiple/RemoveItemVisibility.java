/*
 * Keeps the toolbar's delete-all menu item in step with a load signal of the tagged consumption
 * collection. A loaded, non-empty collection shows the item with an EditConsumedMenuItemListener
 * built from this callback and that signal. Anything else hides it and clears its listener.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import android.view.MenuItem;

import app.core2.TaggedData;
import app.ui.datetime2.EditConsumedMenuItemListener;
import app.ui.widget.AppToolbar;
import app.data.async.LoadState;
import app.data.async.Signal;
import app.data.async.Loaded;
import app.data.async.Observable;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RemoveItemVisibility extends Lambda implements Function2 {
    public final /* synthetic */ MenuItem removeItem;
    public final /* synthetic */ AppToolbar toolbar;
    public final /* synthetic */ ConsumedEntitiesOverlay overlay;

    public RemoveItemVisibility(MenuItem menuItem, AppToolbar appToolbar, ConsumedEntitiesOverlay consumedVideosOverlay, Observable observable) {
        super(2);
        removeItem = menuItem;
        toolbar = appToolbar;
        overlay = consumedVideosOverlay;
    }

    @Override
    public Object invoke(Object receiver, Object state) {
        Signal c = (Signal) state;
        // The data must be a Collection. A loaded but empty collection hides the item just like a
        // signal that has not loaded.
        if (c instanceof Loaded
                && !((Collection) ((TaggedData) ((Loaded) c).value).data).isEmpty()) {
            removeItem.setVisible(true);
            removeItem.setOnMenuItemClickListener(new EditConsumedMenuItemListener(this, c));
        } else {
            removeItem.setVisible(false);
            removeItem.setOnMenuItemClickListener(null);
        }
        return Unit.INSTANCE;
    }
}
