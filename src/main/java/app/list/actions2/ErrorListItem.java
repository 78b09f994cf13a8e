package app.list.actions2;

import app.data.async.Observable;
import app.actions.performable.PerformableActionSet;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorListItem extends PerformableActionSet {
    /**
     * The marker parameter is ignored; only actions reaches the superclass.
     */
    public ErrorListItem(Observable actions, DefaultConstructorMarker marker) {
        super(actions);
    }

    /**
     * Reads every observable of the set once, so their values load before the item is shown.
     */
    public final void start() {
        refreshAll();
    }
}
