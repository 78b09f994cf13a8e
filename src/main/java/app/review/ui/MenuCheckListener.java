/*
 * Keeps a toolbar's sort menu in step with the chosen sort. On each sort option update it looks up
 * the menu item for the current value of selectedId in menuItems and marks it checked.
 */
package app.review.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.Map;

import app.dataflow.MutableField;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuCheckListener extends Lambda<Unit> implements Function2<Toolbar, ReviewSettings.SortOption, Unit> {

    public final Map menuItems;
    public final MutableField selectedId;

    public MenuCheckListener(Map map, MutableField field) {
        super(2);
        this.menuItems = map;
        this.selectedId = field;
    }

    public Unit invoke(Toolbar toolbar, ReviewSettings.SortOption it) {
        Intrinsics.checkNotNullParameter(toolbar, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The key comes from selectedId, not from the SortOption argument, and a missing entry
        // makes checkNotNull throw.
        final Object value = this.menuItems.get(this.selectedId.getValue());
        Intrinsics.checkNotNull(value);
        final MenuItem menuItem = (MenuItem) value;
        menuItem.setChecked(true);
        return Unit.INSTANCE;
    }
}
