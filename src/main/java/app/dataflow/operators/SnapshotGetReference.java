package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import p3.u.b.Function1;
import p3.u.c.FunctionReference;
import p3.u.c.Reflection;
import p3.y.KDeclarationContainer;

/**
 * Bound to one snapshot; invoke casts receiver back, so the constructor argument must be that
 * IterableSnapshot.
 */
public final class SnapshotGetReference extends FunctionReference implements Function1<Object, Object> {
   public SnapshotGetReference(IterableSnapshot snapshot) {
      super(1, snapshot);
   }

   @Override
   public final String getName() {
      return "get";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.a(IterableSnapshot.class);
   }

   @Override
   public final String getSignature() {
      // JVM descriptor: one Object parameter and an Object result, matching invoke.
      return "get(Ljava/lang/Object;)Ljava/lang/Object;";
   }

   @Override
   public final Object invoke(Object p1) {
      return ((IterableSnapshot)this.receiver).getSnapshot(p1);
   }
}
