/*
 * Default selector for SelectableBadge: whatever action set it gets, it returns
 * ConstantValueState.NULL_STATE. No action is chosen, so the badge's visibility binding, which
 * checks for a non-null action, keeps it hidden until setSelector installs another selector.
 */
package app.badge;

import app.actions.performable.PerformableAction;
import app.actions.performable.PerformableActionSet;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptySelector extends Lambda<Observable<? extends PerformableAction>> implements Function1<PerformableActionSet, Observable<? extends PerformableAction>> {
   public static final EmptySelector INSTANCE = new EmptySelector();

   @Override
   public Observable<? extends PerformableAction> invoke(PerformableActionSet actionSet) {
      return ConstantValueState.NULL_STATE;
   }

   public EmptySelector() {
      super(1);
   }
}
