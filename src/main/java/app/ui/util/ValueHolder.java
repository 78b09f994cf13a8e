/*
 * Mutable box for one value, null unless given at construction.
 */
package app.ui.util;

public class ValueHolder<T> {
  public T value;

  public ValueHolder() {
    this.value = null;
  }

  public ValueHolder(T ld) {
    this.value = ld;
  }
}
