/*
 * A Loading state that carries a timestamp. Visiting an attribute waits for pool initialization,
 * since attributeLoader is unset until then, and enqueues the attribute on the batcher with that
 * timestamp.
 */
package app.entity;

import app.base2.BaseApplication;
import app.data.async.Loading;

public final class TimedStoreLoader extends Loading implements AttributeVisitor {
  public final long timestamp;
  
  public TimedStoreLoader(long timestamp) {
    this.timestamp = timestamp;
  }
  
  @Override public void visit(Attribute<?> attr) {
    EntityPool<?> pool = EntityPool.current;
    if (pool != null) {
      pool.awaitInit();
      pool.attributeLoader.enqueue(attr, timestamp);
    } else {
      throw new BaseApplication.MissingApplicationException(EntityPool.class);
    }
  }
}
