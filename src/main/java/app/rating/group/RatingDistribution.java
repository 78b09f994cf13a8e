package app.rating.group;

import java.util.Arrays;
import java.util.List;

import app.util.ViewUtils;

public final class RatingDistribution implements Rating {
  public static final Companion Companion = new Companion();
  public final long totalCount;
  /**
   * Index 0 holds one-star counts. The array is stored as passed, without a copy.
   */
  public final long[] starCounts;
  public final boolean capped;
  /**
   * Each weight table sums to 1.0 and is symmetric around its middle.
   */
  public static final double[] FIVE_STAR_WEIGHTS = new double[]{0.1D, 0.2D, 0.4D, 0.2D, 0.1D};
  public static final double[] ELEVEN_STAR_WEIGHTS = new double[]{0.028D, 0.05D, 0.083D, 0.117D, 0.145D, 0.154D, 0.145D, 0.117D, 0.083D, 0.05D, 0.028D};

  public boolean hasEnoughData() {
    // Needs an uncapped distribution with more than 10 ratings; exactly 10 is not enough.
    return !this.capped && this.totalCount > 10L;
  }

  public Rating merge(Rating another) {
    return ViewUtils.mergeRatings(this, another);
  }

  public static final class Companion {
    private Companion() {
    }
  }

  /**
   * Adds counts star by star. The result is capped if either side is capped.
   */
  public final RatingDistribution plus(RatingDistribution another) {
    long[] ownStarCounts = this.starCounts;
    if (another.starCounts.length != ownStarCounts.length) {
      throw new IllegalArgumentException("The two RatingDistribution must have the same number of stars");
    } else {
      long[] newStarCounts = new long[ownStarCounts.length];
      int starNumber = newStarCounts.length;

      for(int index = 0; index < starNumber; ++index) {
        long ownCount = this.getStarCount(index + 1);
        newStarCounts[index] = ownCount + another.getStarCount(index + 1);
      }

      return new RatingDistribution(newStarCounts, this.capped || another.capped);
    }
  }

  /**
   * Builds a distribution from the counts of one to ten stars, in that order. A missing count is
   * read as zero; with no rating at all there is no distribution and null is returned.
   */
  public static RatingDistribution fromTenStarCounts(List<? extends Number> counts) {
    long[] starCounts = new long[counts.size()];
    long total = 0L;
    for (int index = 0; index < starCounts.length; ++index) {
      Number count = counts.get(index);
      starCounts[index] = count == null ? 0L : count.longValue();
      total += starCounts[index];
    }
    return total > 0L ? new RatingDistribution(starCounts, false) : null;
  }

  /**
   * Spreads a rating that is not a distribution over the star levels of this one: its count is
   * shared around the star nearest to its value, following ELEVEN_STAR_WEIGHTS for ten or more
   * levels and FIVE_STAR_WEIGHTS otherwise. Shares falling past the first or last star go to that
   * star, and what rounding leaves goes to the nearest star, so the result holds exactly the
   * rating's count.
   */
  public final RatingDistribution redistribute(Rating rating) {
    int levels = this.getStarLevels();
    double[] weights = levels >= 10 ? ELEVEN_STAR_WEIGHTS : FIVE_STAR_WEIGHTS;
    int center = (int) Math.round(rating.getValue() / rating.getStarLevels() * levels);
    center = Math.max(1, Math.min(levels, center));
    long[] newStarCounts = new long[levels];
    long count = rating.getCount();
    long assigned = 0L;
    for (int index = 0; index < weights.length; ++index) {
      int star = Math.max(1, Math.min(levels, center - weights.length / 2 + index));
      long share = (long) Math.floor(count * weights[index]);
      newStarCounts[star - 1] += share;
      assigned += share;
    }
    newStarCounts[center - 1] += count - assigned;
    return new RatingDistribution(newStarCounts, false);
  }

  public int getStarLevels() {
    return this.starCounts.length;
  }

  public final long getStarCount(int star) {
    // star is 1-based. 0 or a value above getStarLevels() throws ArrayIndexOutOfBoundsException.
    return this.starCounts[star - 1];
  }

  public long getCount() {
    return this.totalCount;
  }

  /**
   * Mean star level. For counts {1,0,0,0,3}: (1·1 + 5·3) / 4 = 4.0. The constructor guarantees the
   * total is never zero.
   */
  public double getValue() {
    long weightedSum = 0L;

    int starNumber;
    for(starNumber = 0; starNumber < this.getStarLevels(); ++starNumber) {
      weightedSum += (long)(starNumber + 1) * this.starCounts[starNumber];
    }

    double weightedTotal = (double)weightedSum;
    long starTotal = 0L;

    for(int index = 0; index < this.getStarLevels(); ++index) {
      starTotal += this.starCounts[index];
    }

    return weightedTotal / (double)starTotal;
  }

  /**
   * Compares star counts only, so two distributions that differ only in capped are equal. hashCode
   * follows the same rule.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o != null && o instanceof RatingDistribution) {
      return Arrays.equals(this.starCounts, ((RatingDistribution)o).starCounts);
    } else {
      return false;
    }
  }

  public int hashCode() {
    return Arrays.hashCode(this.starCounts);
  }

  /**
   * Rejects negative counts and an all-zero total. totalCount is fixed here and does not follow
   * later changes to the array.
   */
  public RatingDistribution(long[] starCounts, boolean capped) {
    this.starCounts = starCounts;
    this.capped = capped;
    long tempStarCount = 0L;

    for(int index = 0; index < this.starCounts.length; ++index) {
      long starCount = this.starCounts[index];
      if (starCount < 0L) {
        throw new IllegalArgumentException("Star value < 0");
      }

      tempStarCount += starCount;
    }

    if (tempStarCount <= 0L) {
      throw new IllegalArgumentException("Rating distribution must have at least one star!");
    } else {
      this.totalCount = tempStarCount;
    }
  }
}
