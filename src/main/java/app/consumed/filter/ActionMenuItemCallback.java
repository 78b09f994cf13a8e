/*
 * Runs on a performable action's info and a MenuItem. It changes the show-as-action mode only for
 * share actions, and it returns Unit because a Kotlin Function2 must return a value.
 */
package app.consumed.filter;

import android.view.MenuItem;

import app.ui.explore.ShareActionViewModel;
import app.actions.performable.PerformableActionSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionMenuItemCallback extends Lambda
        implements Function2 {
    public static final ActionMenuItemCallback INSTANCE = new ActionMenuItemCallback();

    public ActionMenuItemCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object info, Object item) {
        PerformableActionSet.PerformableActionInfoWithIconResult performableActionInfoWithIconResult = (PerformableActionSet.PerformableActionInfoWithIconResult) info;
        MenuItem menuItem = (MenuItem) item;
        Intrinsics.checkNotNullParameter(performableActionInfoWithIconResult, "a");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only ShareActionViewModel actions are changed. Every other item keeps whatever
        // show-as-action mode it already had.
        if (performableActionInfoWithIconResult.action instanceof ShareActionViewModel) {
            menuItem.setShowAsAction(1);
        }
        return Unit.INSTANCE;
    }
}
