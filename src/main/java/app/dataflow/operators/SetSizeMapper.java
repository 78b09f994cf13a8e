/*
 * Maps a set to its number of elements through one shared INSTANCE; since a set holds no
 * duplicates, this is the count of distinct elements, and null is rejected.
 */
package app.dataflow.operators;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetSizeMapper extends Lambda<Integer> implements Function1<Set<?>, Integer> {
   public static final SetSizeMapper INSTANCE = new SetSizeMapper();

   public SetSizeMapper() {
      super(1);
   }

   @Override
   public final Integer invoke(Set<?> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.size();
   }
}
