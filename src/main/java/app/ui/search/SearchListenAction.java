/*
 * A two-argument function over a SuggestionsLayout and an integer token that requests a
 * suggestions update on the layout; the shared INSTANCE holds no state.
 */
package app.ui.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchListenAction extends Lambda implements Function2 {
   public static final SearchListenAction INSTANCE = new SearchListenAction();

   public SearchListenAction() {
      super(2);
   }

   public Object invoke(Object layout, Object token) {
      this.invoke((SuggestionsLayout)layout, ((Number)token).intValue());
      return Unit.INSTANCE;
   }

   /**
    * The token value is not used here.
    */
   public final void invoke(SuggestionsLayout layout, int token) {
      Intrinsics.checkNotNullParameter(layout, "$this$listen");
      SuggestionsLayout.requestSuggestionsUpdate(layout);
   }
}
