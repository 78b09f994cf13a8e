/*
 * Turns a group and a params object into a one-argument function that resizes the params and adds
 * a given view with them. EntityCardView uses it as the attach step for its poster.
 */
package app.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddViewAction extends Lambda implements Function1 {
   public final ViewGroup.LayoutParams params;
   public final ViewGroup group;

   public AddViewAction(ViewGroup group, ViewGroup.LayoutParams params) {
      super(1);
      this.group = group;
      this.params = params;
   }

   public Object invoke(Object view) {
      this.invoke((View)view);
      return Unit.INSTANCE;
   }

   /**
    * Throws ClassCastException unless params is a LinearLayout.LayoutParams.
    */
   public final void invoke(View view) {
      Intrinsics.checkParameterIsNotNull(view, "it");
      // wrap the width, match the height
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.params;
      layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
      layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
      // Any width the caller built params with has already been replaced by the time of this add.
      this.group.addView(view, this.params);
   }
}
