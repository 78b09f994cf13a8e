/*
 * Writes a color into a SelectableBadge and invalidates it so draw() repaints with it. FILL_COLOR
 * (id 0) stores the color as the background fill; BORDER_ALPHA (id 1) stores it with alpha 32 as
 * the left-edge strip color.
 */
package app.badge;

import app.ui.util.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ColorSetter extends Lambda<Unit> implements Function2<SelectableBadge, Integer, Unit> {
   public static final ColorSetter FILL_COLOR = new ColorSetter(0);
   public static final ColorSetter BORDER_ALPHA = new ColorSetter(1);
   public final int id;

   @Override
   public final Unit invoke(SelectableBadge badge, Integer color) {
      // The color must be non-null, since unboxing a null throws.
      int intValue = color.intValue();
      switch(this.id) {
      case 0:
         badge.fillColor = intValue;
         badge.invalidate();
         break;
      case 1:
         badge.borderColor = ColorUtils.withAlpha(intValue, 32);
         badge.invalidate();
         break;
      default:
         throw null;
      }

      return Unit.INSTANCE;
   }

   public ColorSetter(int id) {
      super(2);
      this.id = id;
   }
}
