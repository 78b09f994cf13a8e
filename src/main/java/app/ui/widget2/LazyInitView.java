/*
 * Runs a one-time initiator callback when the view expands, or when its visibility changes while
 * open is true, provided it is not GONE. open is bound to the show field, so the content is built
 * on the first real show.
 */
package app.ui.widget2;

import android.content.Context;

import app.dataflow.Field2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyInitView extends ExpandableLayout {
   
   public final Function1<LazyInitView, Unit> initiator;
   public boolean initialized;
   
   public LazyInitView(Context context, Field2<Boolean> show, Function1<? super LazyInitView, Unit> initiator) {
      super(context);
      this.initiator = (Function1<LazyInitView, Unit>) initiator;
      open.bindTo(show);
   }
   
   @Override
   public void onExpanding() {
      showOnce();
   }
   
   @Override
   public void setVisibility(int visibility) {
      super.setVisibility(visibility);
      // Becoming visible while already open gives no expanding event, so the check is made here as
      // well.
      if (open.getValue()) {
         showOnce();
      }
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
}
