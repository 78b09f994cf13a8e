package app.dataflow.operators;

import java.util.Set;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Counts distinct elements only, as a Set holds no duplicates; an empty set gives 0.
 */
public final class SetSizeMapper extends Lambda implements Function1<Set<?>, Integer> {
   public static final SetSizeMapper INSTANCE = new SetSizeMapper();

   public SetSizeMapper() {
      super(1);
   }

   @Override
   public final Integer invoke(Set<?> it) {
      Intrinsics.f(it, "it");
      return it.size();
   }
}
