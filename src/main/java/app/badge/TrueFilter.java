/*
 * Reduces a boolean signal to a plain Boolean that is true only for a Loaded signal holding TRUE.
 * A loading signal, a loaded false and a loaded null all give false. It feeds SelectableBadge's
 * performedFlag.
 */
package app.badge;

import app.data.async.Loaded;
import app.data.async.Signal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrueFilter extends Lambda<Boolean> implements Function1<Signal<? extends Boolean>, Boolean> {
   public static final TrueFilter INSTANCE = new TrueFilter();

   @Override
   public Boolean invoke(Signal<? extends Boolean> signal) {
      return signal instanceof Loaded && Boolean.TRUE.equals(((Loaded)signal).value);
   }

   public TrueFilter() {
      super(1);
   }
}
