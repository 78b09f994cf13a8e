/*
 * Function object that returns Rect2.height() boxed as an Integer.
 */
package app.ui.observe;

import app.view.main.Rect2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Selector used by {@link ViewObservables#height}.
 */
public final class HeightSelector extends Lambda<Integer> implements Function1<Rect2, Integer> {
  public static final HeightSelector HEIGHT_SELECTOR = new HeightSelector();

  public HeightSelector() {
    // Arity 1: the function takes one Rect2.
    super(1);
  }

  @Override public Integer invoke(Rect2 it) {
    return it.height();
  }
}
