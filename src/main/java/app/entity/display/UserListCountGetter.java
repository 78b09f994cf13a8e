/*
 * Reads the action count stream out of a PerformableActionSet. It serves as the second flatMap
 * step in UserListAggregationFieldReader.loadActions, after UserListLinkGetter. A null set, or a
 * set whose actionCounts is null, yields ConstantValueState.NULL_STATE so the chain keeps a
 * placeholder stream.
 */
package app.entity.display;

import java.util.Map;

import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserListCountGetter extends Lambda<Observable<? extends Map<PerformableAction, ? extends Observable<? extends Long>>>> implements Function2<WorkContext, PerformableActionSet, Observable<? extends Map<PerformableAction, ? extends Observable<? extends Long>>>> {

    public UserListCountGetter() {
        super(2);
    }

    @Override
    public Observable invoke(WorkContext $receiver, PerformableActionSet actionSet) {
        Observable observable;
        Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
        // Only a present set with a present counts stream returns that stream unchanged. Every
        // other case falls through to the shared fallback below.
        if (actionSet != null) {
            Observable observable2 = actionSet.actionCounts;
            if (observable2 != null) {
                observable = observable2;
                return observable;
            }
        }
        // This fallback covers both a null set and a null counts field alike.
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
