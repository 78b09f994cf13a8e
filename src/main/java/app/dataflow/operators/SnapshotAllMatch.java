/*
 * Checks that every element of a snapshot's source iterable has a true snapshot value, stopping at
 * the first false, through one shared INSTANCE.
 */
package app.dataflow.operators;

import iterable.snapshot.IterableSnapshot;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnapshotAllMatch extends Lambda<Boolean> implements Function1<IterableSnapshot, Boolean> {
   public static final SnapshotAllMatch INSTANCE = new SnapshotAllMatch();

   public SnapshotAllMatch() {
      super(1);
   }

   @Override
   public final Boolean invoke(IterableSnapshot snapshot) {
      Intrinsics.checkParameterIsNotNull(snapshot, "__dataflow_snapshot");
      Iterable<?> keys = snapshot.originalIterable;


      boolean result;
      // an empty input matches; otherwise every element's snapshot value must be true
      scan: {
         boolean allMatch = true;
         // The empty shortcut applies only to a Collection; an empty iterable that is not a
         // Collection runs no loop passes and also returns true.
         if (keys instanceof Collection) {
            if (((Collection<?>) keys).isEmpty()) {
               break scan;
            }
         }

         Iterator<?> iterator = keys.iterator();


         while(iterator.hasNext()) {
            Object element = iterator.next();
            // Each snapshot value is cast to Boolean and unboxed, so a null or non-Boolean value
            // throws; keys [a, b] with values true and false give false.
            if (!(Boolean)snapshot.getSnapshot(element)) {
               allMatch = false;
               break;
            }
         }



         result = allMatch;
         return result;
      }

      result = true;
      return result;
   }
}
