package app.actions.performable;

import app.data.async.WorkContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import p3.u.b.l;
import p3.u.b.q;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Returns a new list of the elements that pass s, in input order. The input collection is left
 * unchanged.
 */
public final class FilterFunction extends k implements q<WorkContext, Collection<Object>, l<Object, Boolean>, List<Object>> {
  public static final FilterFunction filterFunction = new FilterFunction();

  @Override
  public List<Object> a(WorkContext receiver, Collection<Object> coll, l<Object, Boolean> s) {
    j.f(receiver, "$receiver");
    j.f(coll, "coll");
    j.f(s, "s");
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
