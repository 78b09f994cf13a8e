/*
 * Function object that returns Rect2.width() boxed as an Integer.
 */
package app.ui.observe;

import app.view.main.Rect2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Selector used by {@link ViewObservables#width}.
 */
public final class WidthSelector extends Lambda<Integer> implements Function1<Rect2, Integer> {
  public static final WidthSelector WIDTH_SELECTOR = new WidthSelector();

  public WidthSelector() {
    // Arity 1: the function takes one Rect2.
    super(1);
  }

  @Override public Integer invoke(Rect2 it) {
    return it.width();
  }
}
