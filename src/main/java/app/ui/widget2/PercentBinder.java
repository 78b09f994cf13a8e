/*
 * Binding callback for openPercent. On each change it updates GONE or VISIBLE for collapse hiding
 * and requests a layout, so onMeasure reapplies the height fraction.
 */
package app.ui.widget2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PercentBinder extends Lambda implements Function2 {
    public static final PercentBinder INSTANCE = new PercentBinder();
    public PercentBinder() {
        super(2);
    }
    @Override public Object invoke(Object l, Object percent) {
        ExpandableLayout view = (ExpandableLayout) l;
        view.refreshVisibility();
        view.requestLayout();
        return Unit.INSTANCE;
    }
}
