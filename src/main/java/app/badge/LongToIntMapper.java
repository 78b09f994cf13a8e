/*
 * Narrows a nullable Long count to an Integer for the badge label, keeping null as null.
 */
package app.badge;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LongToIntMapper extends Lambda<Integer> implements Function2<WorkContext, Long, Integer> {
   public static final LongToIntMapper INSTANCE = new LongToIntMapper();

   @Override
   public Integer invoke(WorkContext receiver, Long count) {
      // The cast keeps only the low 32 bits, so 4294967297L becomes 1 and 2147483648L becomes
      // -2147483648.
      return count != null ? Integer.valueOf((int)count.longValue()) : null;
   }

   public LongToIntMapper() {
      super(2);
   }
}
