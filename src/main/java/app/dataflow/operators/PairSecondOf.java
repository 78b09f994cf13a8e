package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import p3.Pair;
import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class PairSecondOf extends Lambda implements Function1<Object, Object> {
   public final IterableSnapshot snapshot;

   public PairSecondOf(IterableSnapshot snapshot) {
      super(1);
      this.snapshot = snapshot;
   }

   @Override
   public final Object invoke(Object key) {
      // Same rule as PairFirstOf: the stored value must be a non-null Pair, or this throws.
      return ((Pair)this.snapshot.getSnapshot(key)).second;
   }
}
