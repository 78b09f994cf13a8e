/*
 * Builds a RatingValue from two loaded values: a numeric rating at index 0, scaled by maxStars,
 * and a count at index 1. It returns null when the count is missing or not positive.
 */
package app.rating.group;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RatingValueMapper extends Lambda<RatingValue> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, RatingValue> {
  public final int maxStars;

  public RatingValueMapper(int maxStars) { super(2);
    this.maxStars = maxStars;
  }

  @Override
  public RatingValue invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list)
  {
    Object rawValue = list.get(0).value;
    Long countValue = (Long)list.get(1).value;
    double value = ((Number)rawValue).doubleValue();
    RatingValue result;
    if (countValue != null && countValue > 0L) {
      double maxValue = (double)this.maxStars;
      // The raw value is multiplied by maxStars, so with maxStars 5 a raw 0.84 becomes 4.2. It is
      // then bounded by 0 and maxStars, the range the constructor requires.
      double clampedValue = ParcelUtil.clampDouble(0.0D, maxValue, value * maxValue);
      long count = countValue;
      result = new RatingValue(clampedValue, count, this.maxStars);
    } else {
      result = null;
    }

    return result;
  }
}
