package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Requests a redraw of the drawer entry when the observed flag changes.
 */
public final class InvalidateLayoutAction extends Lambda<Unit> implements Function2<DrawerContainerView, Boolean, Unit> {
    public static final InvalidateLayoutAction INSTANCE = new InvalidateLayoutAction();

    @Override
    public Unit invoke(DrawerContainerView $receiver, Boolean it) {
        // The flag value is ignored; invalidating makes draw() run again with the current theme
        // color.
        $receiver.invalidate();
        return Unit.INSTANCE;
    }

    public InvalidateLayoutAction() {
        super(2);
    }
}
