/*
 * Converts an int to a Boolean by delegating to ViewUtils.intToBoolean. SelectableBadge applies it
 * to the chosen color before picking the badge color. A null input throws on unboxing.
 */
package app.badge;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntToBoolMapper extends Lambda<Boolean> implements Function1<Integer, Boolean> {
   public static final IntToBoolMapper INSTANCE = new IntToBoolMapper();

   @Override
   public Boolean invoke(Integer value) {
      return ViewUtils.intToBoolean(value.intValue());
   }

   public IntToBoolMapper() {
      super(1);
   }
}
