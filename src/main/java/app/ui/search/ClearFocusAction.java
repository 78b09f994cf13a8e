package app.ui.search;

import p3.u.c.k;

public final class ClearFocusAction extends k implements p3.u.b.a<Boolean> {
   public final SuggestionsLayout owner;

   public ClearFocusAction(SuggestionsLayout owner) {
      super(0);
      this.owner = owner;
   }

   public Object invoke() {
      return this.perform();
   }

   /**
    * Always returns true, so a pre-draw listener running this lets the frame draw.
    */
   public final boolean perform() {
      SuggestionsLayout.requestTranslationUpdate(this.owner);
      return true;
   }
}
