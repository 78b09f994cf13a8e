/*
 * A PerformableActionSet built from a single observable; the marker argument is ignored.
 */
package app.list.actions2;

import app.actions.performable.PerformableActionSet;
import app.data.async.Observable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListSelectionHolder extends PerformableActionSet {
    public ListSelectionHolder(Observable observable, DefaultConstructorMarker defaultConstructorMarker) {
        super(observable);
    }
}
