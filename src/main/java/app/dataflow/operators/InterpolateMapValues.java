/*
 * Looks up the map values stored at the integer part of a position and at the next integer, and
 * returns them as a pair, through one shared INSTANCE.
 */
package app.dataflow.operators;

import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InterpolateMapValues extends Lambda<Pair<? extends Object, ? extends Object>> implements Function2<Map<Integer, Object>, Float, Pair<? extends Object, ? extends Object>> {
   public static final InterpolateMapValues INSTANCE = new InterpolateMapValues();

   public InterpolateMapValues() {
      super(2);
   }

   @Override
   public final Pair<Object, Object> invoke(Map<Integer, Object> map, Float floor) {
      float value = floor;
      Intrinsics.checkParameterIsNotNull(map, "map");
      // The cast truncates toward zero, so 3.6 reads keys 3 and 4; a key that is missing puts null
      // in its slot.
      int lFloor = (int)value;
      // values at the integer position and the one after it
      return new Pair<>(map.get(lFloor), map.get(lFloor + 1));
   }
}
