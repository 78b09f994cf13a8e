package app.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import p3.m;
import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Adds each given view to group using the shared params, after forcing those params to wrap width
 * and match height.
 */
public final class AddViewAction extends k implements l<View, m> {
   public final ViewGroup.LayoutParams params;
   public final ViewGroup group;

   public AddViewAction(ViewGroup group, ViewGroup.LayoutParams params) {
      super(1);
      this.group = group;
      this.params = params;
   }

   public Object invoke(Object view) {
      this.invoke((View)view);
      return m.a;
   }

   public final void invoke(View view) {
      j.f(view, "it");
      // wrap the width, match the height
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.params;
      layoutParams.width = -2;
      layoutParams.height = -1;
      this.group.addView(view, this.params);
   }
}
