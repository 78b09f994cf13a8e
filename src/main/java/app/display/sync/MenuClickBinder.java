/*
 * Binds a menu item to a holder signal: each call with a Loaded signal replaces the item's click
 * listener with one that opens the style dialog for that holder, and the context and pagerPosition
 * kept here are read by that listener.
 */
package app.display.sync;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.holder.IntCell;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuClickBinder extends Lambda<Unit> implements Function2<View, Signal<? extends DisplayInfoHolder<?>>, Unit> {
    public final MenuItem menuItem;
    public final Context context;
    public final IntCell pagerPosition;

    public MenuClickBinder(MenuItem menuItem, Context context, IntCell intCell) {
        super(2);
        this.menuItem = menuItem;
        this.context = context;
        this.pagerPosition = intCell;
    }

    @Override
    public final Unit invoke(View view, Signal<? extends DisplayInfoHolder<?>> edoHolder) {
        Intrinsics.checkNotNullParameter(edoHolder, "edoHolder");
        // For any signal that is not Loaded, the item keeps whatever listener it had before; the
        // view argument is never read.
        if (edoHolder instanceof Loaded) {
            this.menuItem.setOnMenuItemClickListener(new MenuItemDialogClickListener(this, edoHolder));
        }
        return Unit.INSTANCE;
    }
}
