/*
 * Wraps an IterableSnapshot as a one-argument function reference whose invoke forwards to
 * getSnapshot on the bound receiver.
 */
package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SnapshotGetReference extends FunctionReference implements Function1 {
   public SnapshotGetReference(IterableSnapshot snapshot) {
      // Sets arity 1 and stores the snapshot as the receiver that invoke reads.
      super(1, snapshot);
   }

   @Override
   public final String getName() {
      // The name, owner and signature describe this reference for reflection and do not affect
      // what invoke returns.
      return "get";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(IterableSnapshot.class);
   }

   @Override
   public final String getSignature() {
      return "get(Ljava/lang/Object;)Ljava/lang/Object;";
   }

   @Override
   public final Object invoke(Object p1) {
      return ((IterableSnapshot)this.receiver).getSnapshot(p1);
   }
}
