/*
 * Counterpart of PairFirstOf: fetches the snapshot value for a key, casts it to Pair and returns
 * its second component; a null snapshot value throws when getSecond is called.
 */
package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PairSecondOf extends Lambda<Object> implements Function1<Object, Object> {
   public final IterableSnapshot snapshot;

   public PairSecondOf(IterableSnapshot snapshot) {
      super(1);
      this.snapshot = snapshot;
   }

   @Override
   public final Object invoke(Object key) {
      return ((Pair)this.snapshot.getSnapshot(key)).getSecond();
   }
}
