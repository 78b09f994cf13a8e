package app.dataflow.operators;

import java.util.Collection;
import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class CollectionSize extends Lambda implements Function1<Collection<?>, Integer> {
   public static final CollectionSize INSTANCE = new CollectionSize();

   public CollectionSize() {
      super(1);
   }

   @Override
   public final Integer invoke(Collection<?> it) {
      Intrinsics.f(it, "it");
      // Counts duplicate elements separately, unlike SetSizeMapper; an empty collection gives 0.
      return it.size();
   }
}
