/*
 * Looks up the snapshot value stored for a key, casts it to Pair and returns its first component;
 * a value that is not a Pair fails the cast.
 */
package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairFirstOf extends Lambda<Object> implements Function1<Object, Object> {
   public final IterableSnapshot snapshot;

   public PairFirstOf(IterableSnapshot snapshot) {
      super(1);
      this.snapshot = snapshot;
   }

   @Override
   public final Object invoke(Object key) {
      return ((Pair)this.snapshot.getSnapshot(key)).getFirst();
   }
}
