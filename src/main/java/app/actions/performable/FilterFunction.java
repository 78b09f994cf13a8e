/*
 * Keeps the elements of a collection for which a predicate answers true, as the final step of
 * PerformableActionSet.filterBy.
 */
package app.actions.performable;

import app.data.async.WorkContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterFunction extends Lambda<List<Object>> implements Function3<WorkContext, Collection<Object>, Function1<Object, Boolean>, List<Object>> {
  public static final FilterFunction filterFunction = new FilterFunction();

  @Override
  public List<Object> invoke(WorkContext receiver, Collection<Object> coll, Function1<Object, Boolean> s) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(coll, "coll");
    Intrinsics.checkParameterIsNotNull(s, "s");
    // A new list is built on each call, in the input's iteration order. An empty input, or a
    // predicate that is false for everything, gives an empty list rather than null.
    ArrayList<Object> destination = new ArrayList<>();

    for (Object element : coll) {
      if (s.invoke(element)) {
        destination.add(element);
      }
    }

    return destination;
  }

  public FilterFunction() {
    super(3);
  }
}
