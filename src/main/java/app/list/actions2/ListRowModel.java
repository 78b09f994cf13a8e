/*
 * A PerformableAction built from eight observables. The second observable also supplies a flag
 * derived through PositiveLongCheck. The leading boolean and the Boolean.TRUE attribute are fixed,
 * and the remaining slots are null.
 */
package app.list.actions2;

import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListRowModel extends PerformableAction {
    public ListRowModel(Observable observable, Observable observable2, Observable observable3, Observable observable4, Observable observable5, Observable observable6, Observable observable7, Observable observable8, DefaultConstructorMarker defaultConstructorMarker) {
        // observable2 is passed twice: once mapped with PositiveLongCheck and once as it is, right
        // after.
        super(true, observable, FlowKt.attributeOfValue(Boolean.TRUE), observable2.mapSafe(PositiveLongCheck.INSTANCE), observable2, observable3, observable4, observable5, observable6, observable7, observable8, null, null, null, null, null, null, 129024);
    }
}
