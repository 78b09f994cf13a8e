/*
 * Selects a PerformableAction's actionIcon image stream for the badge's ImageView. A null action
 * or a null stream yields ConstantValueState.NULL_STATE instead of a null reference.
 */
package app.badge;

import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IconTransform extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, PerformableAction, Observable<? extends Image2>> {
   public IconTransform() {
      super(2);
   }

   @Override
   public Observable<? extends Image2> invoke(WorkContext receiver, PerformableAction action) {
      Observable result;
      if (action != null) {
         result = action.actionIcon;
         if (result != null) {
            return result;
         }
      }

      result = ConstantValueState.NULL_STATE;
      return result;
   }
}
