/*
 * Recycles objects: acquire hands back the most recently released item, or asks the factory for a
 * new one when none is stored, and release keeps an item only while fewer than maxSize are held.
 */
package fema.io.pool;

import app.provider.ValueProvider;

import java.util.ArrayList;
import java.util.List;

public class Pool<T> {

  public final ValueProvider<T> factory;

  /**
   * The maximum size the Pool can have.
   */
  public final int maxSize;

  public final List<T> items;

  public Pool(ValueProvider<T> factory) {
    this(factory, Runtime.getRuntime().availableProcessors());
  }

  public Pool(ValueProvider<T> factory, int maxSize) {
    this.factory = factory;
    this.maxSize = maxSize;
    this.items = new ArrayList<T>(maxSize);
  }

  public T acquire() {
    synchronized (items) {
      if (!items.isEmpty()) {
        return items.remove(items.size() - 1);
      }
    }

    // Reached outside the lock, so a slow factory does not block other threads using the pool.
    return factory.get();
  }

  public void release(T item) {
    synchronized (items) {
      if (items.size() >= maxSize) { return; }
      items.add(item);
    }
  }

}
