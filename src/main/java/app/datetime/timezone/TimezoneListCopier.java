/*
 * Prepares the timezone list for the dialog adapter. It copies the list into a new ArrayList and
 * appends a null entry, leaving the source list unchanged.
 */
package app.datetime.timezone;

import com.syvorix.android.femaentities.entities.Timezone;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimezoneListCopier extends Lambda<ArrayList<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>>> implements Function1<List<? extends Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>>, ArrayList<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>>> {
   public static final TimezoneListCopier INSTANCE = new TimezoneListCopier();

   public TimezoneListCopier() {
      super(1);
   }

   public final ArrayList<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>> invoke(List<? extends Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>> it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      // A new list is built on each call. For example, two timezones give three rows, the last
      // being the other row that TimezoneItemBinder draws with the generic icon.
      ArrayList<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>> copy = new ArrayList<>(it);
      // trailing null entry stands for the "other" row
      copy.add(null);
      return copy;
   }
}
