/*
 * Row id function for the timezone list: the pair's hash code widened to a long, or 0 for the null
 * other row.
 */
package app.datetime.timezone;

import com.syvorix.android.femaentities.entities.Timezone;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimezoneIdProvider extends Lambda<Long> implements Function1<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>, Long> {
   public static final TimezoneIdProvider INSTANCE = new TimezoneIdProvider();

   public TimezoneIdProvider() {
      super(1);
   }

   public final Long invoke(Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId> it) {
      // Widening keeps the sign, so a hash code of -5 becomes -5L.
      return (long) (it != null ? it.hashCode() : 0);
   }

}
