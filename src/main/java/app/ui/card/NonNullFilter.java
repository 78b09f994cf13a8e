/*
 * Predicate over rating signals that rejects only a Loaded signal holding null; a signal in any
 * other state passes.
 */
package app.ui.card;

import app.rating.group.Rating;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.data.async.Loaded;
import app.data.async.Signal;

public final class NonNullFilter extends Lambda<Boolean> implements Function1<Signal<? extends Rating>, Boolean> {
  public static final NonNullFilter INSTANCE;
  
  public final Boolean invoke(Signal<? extends Rating> r) {
    Intrinsics.checkNotNullParameter(r, "r");
    // Example: Loaded with a rating gives true, Loaded with null gives false, and any signal that
    // is not Loaded gives true.
    return (r instanceof Loaded) ? (((Loaded)r).value != null) : true;
  }
  
  static {
    INSTANCE = new NonNullFilter();
  }
  
  public NonNullFilter() {
    super(1);
  }
}
