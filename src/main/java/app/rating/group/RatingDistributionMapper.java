/*
 * Turns a list of loaded star counts, one per star level in list order, into a RatingDistribution.
 * The values are copied into a list, then into a long array, and the array is scanned for a
 * positive count. The distribution is built only when one is found; otherwise null is returned.
 */
package app.rating.group;

import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a rating distribution from the loaded star counts, or null when no star has a count.
 */
public final class RatingDistributionMapper extends Lambda<RatingDistribution> implements Function2<WorkContext, List<? extends Loaded<? extends Long>>, RatingDistribution> {
  public RatingDistributionMapper() { super(2);
  }

  @Override
  public RatingDistribution invoke(WorkContext workContext, List<? extends Loaded<? extends Long>> data)
  {
    ArrayList<Long> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
    Iterator<? extends Loaded<? extends Long>> iterator = data.iterator();

    while (iterator.hasNext()) {
      Loaded<? extends Long> item = iterator.next();
      values.add(item.value);
    }

    long[] stars = new long[values.size()];
    int valueIndex = 0;
    Iterator<Long> valueIterator = values.iterator();
    while (valueIterator.hasNext()) {
      stars[valueIndex] = valueIterator.next();
      valueIndex++;
    }
    int starLevels = stars.length;
    int starIndex = 0;

    // The scan stops at the first positive count. For counts 0, 0, 3 it ends at index 2, while 0,
    // 0 or an empty list yields null without calling the constructor, which throws on a zero
    // total.
    boolean hasStars;
    while(true) {
      if (starIndex >= starLevels) {
        hasStars = false;
        break;
      }

      long starCount = stars[starIndex];
      if (starCount > 0L) {
        hasStars = true;
        break;
      }

      ++starIndex;
    }

    RatingDistribution result;
    if (hasStars) {
      result = new RatingDistribution(stars, false);
    } else {
      result = null;
    }

    return result;
  }
}
