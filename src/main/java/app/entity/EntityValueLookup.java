/*
 * Maps an entity to a Loaded signal. When a shared signal from ConstantValueState.CONSTANTS holds
 * the matching value, that signal is returned; otherwise a new Loaded is created.
 */
package app.entity;

import app.data.async.Loaded;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntityValueLookup extends Lambda<Signal<? extends Entity>> implements Function1<Entity, Signal<? extends Entity>> {
  public final EntityTagChunkLoader owner;
  
  public EntityValueLookup(EntityTagChunkLoader owner) {
    super(1);
    this.owner = owner;
  }
  
  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override public Signal<? extends Entity> invoke(Entity it) {
    // An entity found in the owner's possibleTypes maps to a Loaded holding null, not to a Loaded
    // holding itself.
    if (kotlin.collections.CollectionsKt.contains(this.owner.possibleTypes, it)) {

      for (ConstantValueState<Object> constant: ConstantValueState.CONSTANTS) {
        Signal<Object> signal = constant.value;
        // The first constant whose loaded value is null is reused.
        if ((signal instanceof Loaded) && ((Loaded<?>) signal).value == null) {
          return (Signal) signal;
        }
      }

      return new Loaded<>(null);
    } else {

      for (ConstantValueState<Object> constant: ConstantValueState.CONSTANTS) {
        Signal<Object> signal = constant.value;
        // The first constant whose loaded value equals the entity wins; with no match, a fresh
        // Loaded wrapping the entity is returned.
        if ((signal instanceof Loaded) && Objects.equals(((Loaded<?>) signal).value, it)) {
          return (Signal) signal;
        }
      }

      return new Loaded<>(it);
    }
  }
}
