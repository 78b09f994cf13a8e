/*
 * Zero-argument Kotlin function that, when invoked, passes the drawer's adapter to the stored
 * callback and returns Unit.
 */
package app.ui.entity.view;

import com.syvorix.android.femaentities.design.views.drawer.DrawerGroupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DrawerToggleAction extends Lambda<Unit> implements Function0<Unit> {

    public DrawerToggleAction(DrawerGroupView drawer, Function1 onToggle) {
        super(0);
        this.drawer = drawer;
        this.onToggle = onToggle;
    }

    @Override
    public Unit invoke() {
        // The callback gets the adapter, not the drawer itself, and its return value is discarded.
        onToggle.invoke(drawer.adapter);
        return Unit.INSTANCE;
    }

    public final DrawerGroupView drawer;
    public final Function1 onToggle;
}
