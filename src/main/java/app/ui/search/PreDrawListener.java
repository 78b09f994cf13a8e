/*
 * Bridges a zero-argument function to the pre-draw callback. The function's Boolean result decides
 * whether the pending draw goes ahead, since Android cancels the frame when onPreDraw returns
 * false.
 */
package app.ui.search;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final kotlin.jvm.functions.Function0 action;

   public PreDrawListener(kotlin.jvm.functions.Function0 _predraw) {
      this.action = _predraw;
   }

   public final boolean onPreDraw() {
      Object result = this.action.invoke();
      Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
      return ((Boolean)result).booleanValue();
   }
}
