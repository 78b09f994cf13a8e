/*
 * Maps a collection to its element count, boxed as an Integer, through one shared INSTANCE; an
 * empty collection gives 0, and null is rejected by the check.
 */
package app.dataflow.operators;

import java.util.Collection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionSize extends Lambda<Integer> implements Function1<Collection<?>, Integer> {
   public static final CollectionSize INSTANCE = new CollectionSize();

   public CollectionSize() {
      super(1);
   }

   @Override
   public final Integer invoke(Collection<?> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.size();
   }
}
