/*
 * A one-argument predicate over signals. It is true only when the signal is Loaded and its value
 * is among the owner loader's possibleTypes; any other signal gives false.
 */
package app.entity;

import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntityKeyMatcher extends Lambda<Boolean> implements Function1<Signal<? extends Entity>, Boolean> {
  public final EntityTagChunkLoader owner;
  
  public EntityKeyMatcher(EntityTagChunkLoader owner) {
    super(1);
    this.owner = owner;
  }
  
  @Override public Boolean invoke(Signal<? extends Entity> it) {
    return it instanceof Loaded && kotlin.collections.CollectionsKt.contains(this.owner.possibleTypes, ((Loaded<?>)it).value);
  }
}
