package app.ui.search;

import p3.m;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

public final class SearchListenAction extends k implements p<SuggestionsLayout, Integer, m> {
   public static final SearchListenAction INSTANCE = new SearchListenAction();

   public SearchListenAction() {
      super(2);
   }

   public Object invoke(Object layout, Object token) {
      this.invoke((SuggestionsLayout)layout, ((Number)token).intValue());
      return m.a;
   }

   /**
    * The token is ignored. Every change asks the layout to refresh its suggestions.
    */
   public final void invoke(SuggestionsLayout layout, int token) {
      j.e(layout, "$this$listen");
      SuggestionsLayout.requestSuggestionsUpdate(layout);
   }
}
