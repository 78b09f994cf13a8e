/*
 * A zero-argument function that asks SuggestionsLayout for a translation update on its owner and
 * always yields true, the Boolean that PreDrawListener's action must return.
 */
package app.ui.search;

import kotlin.jvm.internal.Lambda;

public final class ClearFocusAction extends Lambda implements kotlin.jvm.functions.Function0 {
   public final SuggestionsLayout owner;

   public ClearFocusAction(SuggestionsLayout owner) {
      super(0);
      this.owner = owner;
   }

   public Object invoke() {
      return this.perform();
   }

   public final boolean perform() {
      SuggestionsLayout.requestTranslationUpdate(this.owner);
      return true;
   }
}
