/*
 * Maps a boolean signal to an optional color int: a Loaded false gives null, while a Loaded true
 * and every other signal state, such as one still loading, give -1.
 */
package app.badge;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanToColorMapper extends Lambda<Integer> implements Function1<Signal<? extends Boolean>, Integer> {
   public static final BooleanToColorMapper INSTANCE = new BooleanToColorMapper();

   @Override
   public Integer invoke(Signal<? extends Boolean> signal) {
      Integer color;
      if (signal instanceof Loaded && !((Boolean)((Loaded)signal).value).booleanValue()) {
         color = null;
      } else {
         color = -1;
      }

      return color;
   }

   public BooleanToColorMapper() {
      super(1);
   }
}
