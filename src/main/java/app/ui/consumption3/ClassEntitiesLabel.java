/*
 * Formats a count as the number, a space and the full name of the class given at construction; for
 * example 3 with a class named a.B gives "3 a.B".
 */
package app.ui.consumption3;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClassEntitiesLabel extends Lambda<String> implements Function2<WorkContext, Long, String> {
   public final Class objClass;

   public ClassEntitiesLabel(Class objClass) {
      super(2);
      this.objClass = objClass;
   }

   @Override
   public final String invoke(WorkContext $receiver, Long value) {
      // The count is unboxed before the receiver check, so a null count throws first.
      long x = value.longValue();
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Class entityClass = this.objClass;
      Intrinsics.checkNotNullExpressionValue(entityClass, "objClass");
      return x + " " + entityClass.getName();
   }
}
