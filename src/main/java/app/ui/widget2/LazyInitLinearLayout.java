/*
 * Runs a one-time initiator callback the first time this layout is not GONE. Its visibility is
 * bound to the show field, and both the constructor and each later setVisibility call run the
 * check, so the content is built only when it is first shown.
 */
package app.ui.widget2;

import android.content.Context;
import android.widget.LinearLayout;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyInitLinearLayout extends LinearLayout {
   
   public final Function1<LazyInitLinearLayout, Unit> initiator;
   public boolean initialized;
   
   public LazyInitLinearLayout(Context context, Field2<Boolean> show, Function1<? super LazyInitLinearLayout, Unit> initiator) {
      super(context);
      // The cast narrows only the parameter type, and the callback is only ever called with this.
      this.initiator = (Function1<LazyInitLinearLayout, Unit>) initiator;
      ViewBindingsKt.setVisible(this, show);
      showOnce();
   }
   
   public final void showOnce() {
      if (getVisibility() == GONE) {
         return;
      }
      if (!initialized) {
         initialized = true;
         initiator.invoke(this);
      }
   }
   
   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      showOnce();
   }
}
