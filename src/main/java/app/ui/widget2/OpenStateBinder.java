/*
 * Binding callback for an ExpandableLayout's open field. It applies the new state, animating only
 * while the view is attached to a window and jumping otherwise.
 */
package app.ui.widget2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OpenStateBinder extends Lambda implements Function2 {
    public static final OpenStateBinder INSTANCE = new OpenStateBinder();
    public OpenStateBinder() {
        super(2);
    }
    @Override public Object invoke(Object l, Object open) {
        ExpandableLayout view = (ExpandableLayout) l;
        boolean open1 = (Boolean) open;
        view.applyOpenState(open1, view.attached);
        return Unit.INSTANCE;
    }
}
