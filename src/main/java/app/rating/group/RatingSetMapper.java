/*
 * Collects loaded ratings into a RatingGroup, dropping nulls and duplicates and, when a filter set
 * is given, any rating contained in it.
 */
package app.rating.group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RatingSetMapper extends Lambda<RatingGroup> implements Function2<WorkContext, List<? extends Loaded<? extends Rating>>, RatingGroup> {
  public final Set filter;

  public RatingSetMapper(Set filter) { super(2);
    this.filter = filter;
  }

  @Override
  public RatingGroup invoke(WorkContext workContext, List<? extends Loaded<? extends Rating>> data)
  {
    ArrayList<Rating> ratings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
    Iterator<? extends Loaded<? extends Rating>> iterator = data.iterator();

    while (iterator.hasNext()) {
      Loaded<? extends Rating> item = iterator.next();
      ratings.add(item.value);
    }

    // The LinkedHashSet keeps the first of ratings that are equal under their equals methods and
    // preserves first-seen order; a null filter excludes nothing.
    Set ratingSet = new LinkedHashSet();
    CollectionsKt.filterNotNullTo(ratings, ratingSet);
    Set filter = this.filter;
    // minus builds a new set without the filter's members, so ratingSet itself is left unchanged.
    return filter != null ? new RatingGroup(SetsKt.minus(ratingSet, filter)) : new RatingGroup(ratingSet);
  }
}
