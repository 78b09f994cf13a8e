/*
 * Maps a performable action set to its observable action counts. It falls back to the constant
 * NULL state when the set or its counts are null, so a flat-map caller always gets a non-null
 * observable.
 */
package app.ui.card;

import java.util.Map;

import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionCountsExtractor extends Lambda<Observable<? extends Map<PerformableAction, ? extends Observable<? extends Long>>>>
        implements Function2<WorkContext, PerformableActionSet, Observable<? extends Map<PerformableAction, ? extends Observable<? extends Long>>>> {
    @Override
    public Observable<? extends Map<PerformableAction, ? extends Observable<? extends Long>>> invoke(WorkContext context, PerformableActionSet actionSet) {
        Observable actionCounts;
        // A null set and a set whose counts are null both reach the same fallback below.
        if (actionSet != null) {
            actionCounts = actionSet.actionCounts;
            if (actionCounts != null) {
                return actionCounts;
            }
        }
        actionCounts = ConstantValueState.NULL;
        return actionCounts;
    }

    public ActionCountsExtractor() {
        // The arity is two: the work context and the action set.
        super(2);
    }
}
