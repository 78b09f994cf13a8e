/*
 * Selection editor that empties the set it receives, exposed as one shared instance.
 */
package app.resources;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearSelectionAction extends Lambda<Unit> implements Function1<Set<Object>, Unit> {
    public static final ClearSelectionAction INSTANCE = new ClearSelectionAction();

    public ClearSelectionAction() {
        super(1);
    }

    @Override
    public Unit invoke(Set<Object> it) {
        // Clears in place; editSelection hands over a copy and stores it afterwards.
        it.clear();
        return Unit.INSTANCE;
    }
}
