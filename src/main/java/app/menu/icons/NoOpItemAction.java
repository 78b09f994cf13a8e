/*
 * The default onItemClick hook of MenuPresenter. It accepts an action and its just-added menu item
 * and does nothing, so each item keeps only the click listener that refreshMenu set. Both
 * arguments must be non-null.
 */
package app.menu.icons;

import android.view.MenuItem;

import app.actions.performable.PerformableActionSet.PerformableActionInfoWithIconResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpItemAction extends Lambda<Unit> implements Function2<PerformableActionInfoWithIconResult, MenuItem, Unit> {
    public static final NoOpItemAction INSTANCE = new NoOpItemAction();

    @Override
    public Unit invoke(PerformableActionInfoWithIconResult info, MenuItem item) {
        Intrinsics.checkParameterIsNotNull(info, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(item, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }

    public NoOpItemAction() {
        super(2);
    }
}
