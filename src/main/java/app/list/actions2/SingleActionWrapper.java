/*
 * Passes the single action observable straight to the PerformableActionSet constructor; the marker
 * is not forwarded.
 */
package app.list.actions2;

import app.actions.performable.PerformableActionSet;
import app.data.async.Observable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleActionWrapper extends PerformableActionSet {
    public SingleActionWrapper(Observable action, DefaultConstructorMarker marker) {
        super(action);
    }
}
