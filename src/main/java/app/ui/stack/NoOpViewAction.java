/*
 * Two-argument function that does nothing, for places that need a view action but have none.
 */
package app.ui.stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Ignores the view and its argument. */
public final class NoOpViewAction extends Lambda implements Function2 {
    public static final NoOpViewAction INSTANCE = new NoOpViewAction();

    @Override
    public Object invoke(Object view, Object arg) {
        // Unit is the value that Function2 callers receive.
        return Unit.INSTANCE;
    }

    public NoOpViewAction() {
        super(2);
    }
}
