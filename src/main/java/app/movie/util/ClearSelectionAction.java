/*
 * Singleton callback that empties the set it receives in place and returns Unit;
 * ConfirmMarkWatchedListener passes it to editSelection to drop every selected item.
 */
package app.movie.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class ClearSelectionAction extends Lambda<Unit> implements Function1<Set<Object>, Unit> {
  public static final ClearSelectionAction INSTANCE;

  public Unit invoke(Set<Object> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    it.clear();
    return Unit.INSTANCE;
  }

  public ClearSelectionAction() {
    super(1);
  }

  static {
    INSTANCE = new ClearSelectionAction();
  }
}
