/*
 * Decides, for each list emitted by an aggregation, which version of an action to expose. A list
 * not equal to the user list captured by the parent mapper gets the original action back. An equal
 * list gets a new PerformableAction whose second, third and fourth constructor arguments are
 * constant observables of true, true and false, with every other argument taken from the original.
 */
package app.entity.display;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.actions.performable.PerformableAction;
import com.syvorix.android.femaentities.entities.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionUpdateLambda extends Lambda<PerformableAction> implements Function2<WorkContext, List, PerformableAction> {
    public final PerformableAction action;
    public final ActionEntryMapper parent;

    public ActionUpdateLambda(ActionEntryMapper actionEntryMapper, PerformableAction performableAction) {
        super(2);
        this.parent = actionEntryMapper;
        this.action = performableAction;
    }

    public final PerformableAction invoke(WorkContext receiver, List list) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(list, "l");
        // Intrinsics.areEqual compares with null-safe equals, so a match needs equal lists, not
        // the same instance.
        if (!Intrinsics.areEqual(list, this.parent.userList)) {
            return this.action;
        }
        PerformableAction performableAction = this.action;
        Observable isEnabled = FlowKt.attributeOfValue(Boolean.TRUE);
        Observable<Boolean> isImportant = FlowKt.attributeOfValue(Boolean.TRUE);
        Observable<Boolean> isPerformed = FlowKt.attributeOfValue(Boolean.FALSE);
        boolean isBuiltIn = performableAction.isBuiltIn;
        Observable<Long> performedCount = performableAction.performedCount;
        Observable<CharSequence> name = performableAction.name;
        Observable<CharSequence> actionName = performableAction.actionName;
        // The same references are passed on, so the new action shares performedCount, the names,
        // icons and performers with the original instead of holding copies.
        return new PerformableAction(isBuiltIn, isEnabled, isImportant, isPerformed, performedCount, name, actionName, performableAction.icon, performableAction.actionPerformer, performableAction.fallbackPerformer, performableAction.alternatePerformer, performableAction.colorFilterIcon, performableAction.standaloneIcon, performableAction.colorFilterStandaloneIcon, performableAction.shortName, performableAction.actionIcon, performableAction.colorFilterActionIcon);
    }
}
