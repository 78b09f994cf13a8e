/*
 * Keeps up to three elements in the fields first, second and third, and any further ones in the
 * rest list, read by position through size2 and get.
 */
package app.concurrent;

import java.util.Iterator;
import java.util.List;

/**
 * A class that holds a fixed number of slots, plus a variable number of other elements, accessible by index.
 */
public final class SlottedList<T> implements IndexedIterable {
     public Object second;
     public List rest;
     
     public Object third;
     
     public Object first;
     
     @Override public Iterator iterator() {
          throw new UnsupportedOperationException();
     }
     
     /**
      * Counts only non-null slots, so a null first with a set second still counts one.
      */
     public int size2() {
          int slotSize = 0;
          if (first != null) slotSize++;
          if (second != null) slotSize++;
          if (third != null) slotSize++;
          return slotSize + (rest != null ? rest.size() : 0);
     }
     
     public Object get(final int index) {
          Object result = null;
          switch (index) {
               case 0:
                    result = first;
                    break;
               case 1:
                    result = second;
                    break;
               case 2:
                    result = third;
                    break;
               default:
                    if (rest != null) result = rest.get(index - 3);
          }
          // A null slot or a null rest gives IndexOutOfBoundsException; index 4 reads rest.get(1).
          if (result == null) throw new IndexOutOfBoundsException();
          return result;
     }
     
}
