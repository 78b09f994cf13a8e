package app.rating.group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import k3.h.e.g;
import p3.o.h;
import p3.u.b.Function2;
import p3.u.c.Lambda;

public final class RatingSetMapper extends Lambda implements Function2<WorkContext, List<? extends Loaded<? extends Rating>>, RatingGroup> {
  public final Set filter;

  public RatingSetMapper(Set filter) { super(2);
    this.filter = filter;
  }

  @Override
  public RatingGroup invoke(WorkContext workContext, List<? extends Loaded<? extends Rating>> data)
  {
    ArrayList<Rating> ratings = new ArrayList<>(g.collectionSizeOrDefault(data, 10));
    Iterator<? extends Loaded<? extends Rating>> iterator = data.iterator();

    while (iterator.hasNext()) {
      Loaded<? extends Rating> item = iterator.next();
      ratings.add(item.value);
    }

    // LinkedHashSet keeps first-seen order and drops ratings that are equal().
    Set ratingSet = new LinkedHashSet();
    // Null ratings are left out of the group.
    h.filterNotNullTo(ratings, ratingSet);
    Set filter = this.filter;
    // Ratings in filter are removed. A null filter keeps them all.
    return filter != null ? new RatingGroup(h.minus(ratingSet, filter)) : new RatingGroup(ratingSet);
  }
}
