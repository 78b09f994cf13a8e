/*
 * Maps the dark-theme flag to the background color integer that EntityCardView.setIsFresh applies
 * to a card that is not fresh.
 */
package app.ui.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FreshColorMapper extends Lambda implements Function1 {
   public static final FreshColorMapper INSTANCE = new FreshColorMapper();

   public FreshColorMapper() {
      super(1);
   }

   public Object invoke(Object darkTheme) {
      return this.invoke(((Boolean)darkTheme).booleanValue());
   }

   public final int invoke(boolean darkTheme) {
      return darkTheme ? 285212671 : 268435456;
   }
}
