/*
 * Callback for a menu presenter, called with an action and its menu item: share actions are set to
 * show in the toolbar when there is room, and all other items are left as they are. It returns
 * Unit, as Function2 requires.
 */
package com.syvorix.android.everyfad.screen.infoWithExplore;

import android.view.MenuItem;

import app.ui.explore.ShareActionViewModel;
import app.actions.performable.PerformableActionSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionMenuConfigurer extends Lambda<Unit> implements Function2<PerformableActionSet.PerformableActionInfoWithIconResult, MenuItem, Unit> {
    public static final ActionMenuConfigurer INSTANCE = new ActionMenuConfigurer();

    @Override
    public Unit invoke(PerformableActionSet.PerformableActionInfoWithIconResult a, MenuItem i) {
        if (a.action instanceof ShareActionViewModel) {
            i.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return Unit.INSTANCE;
    }

    public ActionMenuConfigurer() {
        super(2);
    }
}
