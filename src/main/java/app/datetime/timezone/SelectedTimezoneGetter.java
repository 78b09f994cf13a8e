/*
 * Read side of the timezone projection. It returns the timezone pair of the selected entry: the
 * timezone entity first, its zone id second.
 */
package app.datetime.timezone;

import com.syvorix.android.femaentities.entities.Timezone;

import app.ui.datetime.ConsumedEntityTimeInfo;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectedTimezoneGetter extends Lambda<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>> implements Function1<ConsumedEntityTimeInfo, Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>> {
   public static final SelectedTimezoneGetter INSTANCE = new SelectedTimezoneGetter();

   public SelectedTimezoneGetter() {
      super(1);
   }

   /**
    * A null result means no timezone is chosen; the label mapper shows that case as the
    * no-timezone text.
    */
   public final Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId> invoke(ConsumedEntityTimeInfo it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return it.timezone;
   }
}
