package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The mirror of SnapshotAllMatch: true when no element's snapshot value is true. An empty input
 * matches. Each snapshot value must be a Boolean.
 */
public final class SnapshotNoneMatch extends Lambda<Boolean> implements Function1<IterableSnapshot, Boolean> {
   public static final SnapshotNoneMatch INSTANCE = new SnapshotNoneMatch();

   public SnapshotNoneMatch() {
      super(1);
   }

   @Override
   public final Boolean invoke(IterableSnapshot snapshot) {
      Intrinsics.checkParameterIsNotNull(snapshot, "__dataflow_snapshot");
      Iterable<?> keys = snapshot.originalIterable;
      if (keys instanceof Collection && ((Collection<?>) keys).isEmpty()) {
         return true;
      }
      // Stops at the first true, so later keys are not looked up.
      Iterator<?> iterator = keys.iterator();
      while (iterator.hasNext()) {
         if ((Boolean) snapshot.getSnapshot(iterator.next())) {
            return false;
         }
      }
      return true;
   }
}
