/*
 * Configures a performable action whose performer, performed count, short and full names, summary
 * and icons all come from the caller. The leading boolean is fixed to false and the next two
 * attributes are fixed to constant true and false.
 */
package app.list.actions2;

import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListActionsBase extends PerformableAction {

    public ListActionsBase(Observable performer,
                     Observable performedCount,
                     Observable shortName,
                     Observable fullName,
                     Observable summary,
                     Observable standaloneIcon,
                     Observable colorFilterStandaloneIcon,
                     Observable actionIcon,
                     DefaultConstructorMarker constructorMarker) {
        // Each construction builds fresh constant attributes for the two fixed flags before
        // passing everything to the parent.
        super(false, performer,
                FlowKt.attributeOfValue(true),
                FlowKt.attributeOfValue(false),
                performedCount,
                shortName,
                fullName,
                summary,
                standaloneIcon,
                colorFilterStandaloneIcon,
                actionIcon, null, null, null, null, null, null, 129024);
    }
}
