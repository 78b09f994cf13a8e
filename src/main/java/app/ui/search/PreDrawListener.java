package app.ui.search;

import android.view.ViewTreeObserver;

import p3.u.c.j;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final p3.u.b.a action;

   public PreDrawListener(p3.u.b.a _predraw) {
      this.action = _predraw;
   }

   /**
    * The action must return a non-null Boolean. True lets the frame draw and false cancels it.
    */
   public final boolean onPreDraw() {
      Object result = this.action.invoke();
      j.d(result, "invoke(...)");
      return ((Boolean)result).booleanValue();
   }
}
