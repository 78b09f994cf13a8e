/*
 * Binding callback that tints a fixed drawable with a color; the view is only null-checked and is
 * not changed. It recolors the subtitle's timezone icon.
 */
package app.datetime.timezone;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TintSetter extends Lambda<Unit> implements Function2<TextView, Integer, Unit> {
   public final Drawable tint;

   public TintSetter(Drawable tint) {
      super(2);
      this.tint = tint;
   }

   public final Unit invoke(TextView view, Integer color) {
      int colorValue = color.intValue();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$receiver");
      // SRC_ATOP paints the color only where the drawable is opaque, so the icon keeps its shape
      // and takes the new color.
      this.tint.setColorFilter(colorValue, PorterDuff.Mode.SRC_ATOP);
      return Unit.INSTANCE;
   }
}
