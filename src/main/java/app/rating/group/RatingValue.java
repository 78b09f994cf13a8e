/*
 * Holds an averaged rating value with its count and the top of its scale, checked on construction
 * and compared field by field. Merging is handed to a shared helper.
 */
package app.rating.group;

import app.util.ViewUtils;

public final class RatingValue implements Rating {
  public final double value;
  public final long count;
  public final int maxValue;

  @Override
  public boolean hasEnoughData()
  {
    // Needs strictly more than ten ratings: a count of 10 is not enough, 11 is.
    return this.count > 10;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this != o) {
      if (o instanceof RatingValue) {
        RatingValue it = (RatingValue)o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which is
        // consistent with Double.hashCode below.
        if (Double.compare(this.value, it.value) == 0 && this.count == it.count && this.maxValue == it.maxValue) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode()
  {
    int result = Double.hashCode(this.value);
    result = result * 31 + Long.hashCode(this.count);
    result = result * 31 + Integer.hashCode(this.maxValue);
    return result;
  }

  @Override
  public String toString()
  {
    return "RatingValue(value=" + this.value + ", count=" + this.count + ", maxValue=" + this.maxValue + ")";
  }

  public Rating merge(Rating another) {
    return ViewUtils.mergeRatings(this, another);
  }

  public int getStarLevels() {
    return this.maxValue;
  }

  public long getCount() {
    return this.count;
  }

  public double getValue() {
    return this.value;
  }

  public RatingValue(double value, long count, int maxValue) {
    this.value = value;
    this.count = count;
    this.maxValue = maxValue;
    // Fields are assigned before the checks so the error message can print them. A count of 0
    // fails first, before maxValue or value are examined.
    if (count <= 0L) {
      throw new IllegalArgumentException("Count <= 0");
    } else {
      if (maxValue <= 0) {
        throw new IllegalArgumentException("MaxValue <= 0");
      }

      if (value < (double)0.0F) {
        throw new IllegalArgumentException("value < 0");
      }

      if (value > (double)maxValue) {
        throw new IllegalArgumentException("value (" + this.value + ") > maxValue (" + this.maxValue + ')');
      }

    }
  }
}
