/*
 * Walks a collection of fields and, for each one whose listener collection supports weak
 * listeners, asks it to deliver any pending notification. Lists and IndexedIterable instances are
 * walked by index, and any other Iterable through its iterator, with the same per-item step in all
 * three branches. Null items are skipped, and listener collections of other types are left alone.
 */
package app.flow.ops;

import app.concurrent.IndexedIterable;
import app.dataflow.Field2;
import app.listeners.ListenerCollection;
import app.listeners.WeakListenerSupport;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListenerNotifier extends Lambda<Unit> implements Function0<Unit> {
   public final Iterable items;

   public ListenerNotifier(Iterable items) {
      super(0);
      this.items = items;
   }

   @Override
   public Unit invoke() {
      Iterable items = this.items;
      // Start index shared by whichever indexed branch runs.
      int index = 0;
      if (items instanceof List) {
         List list = (List)items;
         // Size is read once before looping, so the loop does not pick up items added while
         // listeners are notified.
         int size = list.size();

         for(; index < size; ++index) {
            // Each element is cast to Field2; an element of another type throws
            // ClassCastException.
            Field2 field = (Field2)list.get(index);
            ListenerCollection listeners;
            if (field != null) {
               listeners = field.getListeners();
            } else {
               listeners = null;
            }

            // The instanceof test also rejects the null from a null item, so no separate null
            // check on listeners is needed.
            if (listeners instanceof WeakListenerSupport) {
               ((WeakListenerSupport)listeners).notifyIfPending();
            }
         }

      } else if (items instanceof IndexedIterable) {
         IndexedIterable indexed = (IndexedIterable)items;
         // The IndexedIterable branch takes its count from size2 and reads items with get, in the
         // same index order as the List branch.
         int size = indexed.size2();

         for(; index < size; ++index) {
            Field2 field = (Field2)indexed.get(index);
            ListenerCollection listeners;
            if (field != null) {
               listeners = field.getListeners();
            } else {
               listeners = null;
            }

            if (listeners instanceof WeakListenerSupport) {
               ((WeakListenerSupport)listeners).notifyIfPending();
            }
         }

      } else {
         // Fallback for any other iterable; it uses the iterator, so it works for collections
         // without index access.
         for (Field2 field : (Iterable<Field2>)items) {
            ListenerCollection listeners;
            if (field != null) {
               listeners = field.getListeners();
            } else {
               listeners = null;
            }

            if (listeners instanceof WeakListenerSupport) {
               ((WeakListenerSupport)listeners).notifyIfPending();
            }
         }

      }

      // Returns Unit so the object can serve as a Kotlin zero-argument function.
      return Unit.INSTANCE;
   }
}
