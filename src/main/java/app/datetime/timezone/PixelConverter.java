/*
 * Darkens a color integer. It gives the preset row under the picker a darker shade of the tint
 * color.
 */
package app.datetime.timezone;

import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PixelConverter extends Lambda<Integer> implements Function1<Integer, Integer> {
   public static final PixelConverter INSTANCE = new PixelConverter();

   public PixelConverter() {
      super(1);
   }

   public final Integer invoke(Integer color) {
      return ColorUtils.darken(color.intValue());
   }

}
