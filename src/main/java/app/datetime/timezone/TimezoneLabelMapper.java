/*
 * Turns the selected timezone pair into subtitle text: the no-timezone string when nothing is
 * selected, otherwise the zone id.
 */
package app.datetime.timezone;

import com.syvorix.android.femaentities.entities.Timezone;

import app.core.StringResources2;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class TimezoneLabelMapper extends Lambda<String> implements Function1<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>, String> {
   public static final TimezoneLabelMapper INSTANCE = new TimezoneLabelMapper();

   public TimezoneLabelMapper() {
      super(1);
   }

   public final String invoke(Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId> it) {
      String label;
      if (it == null) {
         label = ViewUtils.getString(StringResources2.everyfad_no_timezone);
      } else {
         // Only the zone id is shown, for example America/New_York; the timezone entity in the
         // first slot is not used.
         label = ((org.threeten.bp.ZoneId) it.getSecond()).getId();
      }

      return label;
   }
}
