package f.a.c.observer;

import app.dataflow.Field2;

/**
 * Listener notified when a {@link Field2} emits a new value. {@link ObserverEntry} implements it to
 * pass field updates to its callback.
 */
public interface ChangeListener<T> {
  /**
   * ObserverEntry ignores value and reads the source again.
   */
  void onChanged(Field2<? extends T> source, T value);

}
