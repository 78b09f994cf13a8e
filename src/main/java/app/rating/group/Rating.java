/*
 * Common contract for ratings: value, count, star levels, data sufficiency and merging with
 * another rating.
 */
package app.rating.group;

public abstract interface Rating
{
  public abstract Rating merge(Rating another);

  public abstract boolean hasEnoughData();

  public abstract int getStarLevels();

  public abstract long getCount();

  public abstract double getValue();
}
