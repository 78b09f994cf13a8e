/*
 * Checks whether any element of a snapshot's source iterable has a true snapshot value, stopping
 * at the first true, through one shared INSTANCE.
 */
package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotAnyMatch extends Lambda<Boolean> implements Function1<IterableSnapshot, Boolean> {
   public static final SnapshotAnyMatch INSTANCE = new SnapshotAnyMatch();

   public SnapshotAnyMatch() {
      super(1);
   }

   @Override
   public final Boolean invoke(IterableSnapshot snapshot) {
      Intrinsics.checkParameterIsNotNull(snapshot, "__dataflow_snapshot");
      Iterable<?> keys = snapshot.originalIterable;


      boolean result;
      // an empty input does not match; otherwise one true snapshot value is enough
      scan: {
         boolean anyMatch = false;
         // Only a Collection takes the early exit; an empty iterable that is not a Collection runs
         // no loop passes and also returns false.
         if (keys instanceof Collection) {
            if (((Collection<?>) keys).isEmpty()) {
               break scan;
            }
         }

         Iterator<?> iterator = keys.iterator();


         while(iterator.hasNext()) {
            Object element = iterator.next();
            // Values are cast to Boolean and unboxed, so a null value throws; keys [a, b] with
            // values false and true return true as soon as b is read.
            if ((Boolean)snapshot.getSnapshot(element)) {
               anyMatch = true;
               break;
            }
         }



         result = anyMatch;
         return result;
      }

      result = false;
      return result;
   }
}
