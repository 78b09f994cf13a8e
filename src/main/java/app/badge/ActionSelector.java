/*
 * Picks one click-handler stream out of a PerformableAction: id 0 returns its performer and id 1
 * its fallbackPerformer. A null action or a null stream yields ConstantValueState.NULL_STATE
 * instead. SelectableBadge applies id 0 through flatMapWithStrategy for the click listener and id
 * 1 for the long-click listener.
 */
package app.badge;

import app.menu.icons.ClickHandler;
import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionSelector extends Lambda<Observable<? extends ClickHandler>> implements Function2<WorkContext, PerformableAction, Observable<? extends ClickHandler>> {
   /**
    * Chooses the branch in invoke; only 0 and 1 have a case, and any other value reaches the
    * default branch.
    */
   public final int id;

   public ActionSelector(int id) {
      super(2);
      this.id = id;
   }

   @Override
   public final Observable<? extends ClickHandler> invoke(WorkContext receiver, PerformableAction action) {
      Observable result;
      switch(this.id) {
      case 0:
         if (action != null) {
            result = action.performer;
            if (result != null) {
               return result;
            }
         }

         result = ConstantValueState.NULL_STATE;
         return result;
      case 1:
         if (action != null) {
            result = action.fallbackPerformer;
            if (result != null) {
               return result;
            }
         }

         result = ConstantValueState.NULL_STATE;
         return result;
      default:
         throw null;
      }
   }
}
