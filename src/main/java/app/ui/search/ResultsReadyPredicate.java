/*
 * Tests a search's paged list state and returns true only when the state is non-null, its status
 * is OK, its element list is empty and hasMore is set. SearchBarView uses this result to show the
 * no-results view and to hide the list.
 */
package app.ui.search;

import app.entity.Entity;
import app.ui.util.PagedLoader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultsReadyPredicate extends Lambda<Boolean> implements Function1<PagedLoader.ListState<Entity>, Boolean> {
  public static final ResultsReadyPredicate INSTANCE = new ResultsReadyPredicate();

  public ResultsReadyPredicate() {
    super(1);
  }

  // True when a successfully loaded search produced no elements
  @Override
  public final Boolean invoke(PagedLoader.ListState<Entity> resultsState) {
    return resultsState != null && resultsState.status == PagedLoader.LoadStatus.OK && resultsState.elements.isEmpty() && resultsState.hasMore;
  }
}
