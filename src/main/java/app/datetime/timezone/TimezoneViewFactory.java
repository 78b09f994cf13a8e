/*
 * Creates one empty HeaderBar row for the timezone list with the default background style.
 * TimezoneItemBinder fills in its title, logo and subtitle afterwards.
 */
package app.datetime.timezone;

import app.ui.util.ViewStyles;
import android.content.Context;

import app.ui.gallery.HeaderBar;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimezoneViewFactory extends Lambda<HeaderBar> implements Function1<Context, HeaderBar> {
   public static final TimezoneViewFactory INSTANCE = new TimezoneViewFactory();

   public TimezoneViewFactory() {
      super(1);
   }

   public final HeaderBar invoke(Context it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      HeaderBar headerBar = new HeaderBar(it);
      ViewStyles.applyBackgroundStyleWithDefaults(headerBar, null, 2);
      return headerBar;
   }
}
