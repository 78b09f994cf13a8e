/*
 * Keeps a menu item's check mark equal to the editor view's menuOption field.
 */
package app.review.ui;

import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MenuCheckUpdater extends Lambda<Unit> implements Function2<ReviewEditorView, Boolean, Unit> {

    public final MenuItem item;

    public MenuCheckUpdater(MenuItem item) {
        super(2);
        this.item = item;
    }

    @Override
    public Unit invoke(ReviewEditorView view, Boolean checked) {
        // The checked argument is not used; the mark is read from menuOption itself.
        this.item.setChecked(view.menuOption.getValue().booleanValue());
        return Unit.INSTANCE;
    }
}
