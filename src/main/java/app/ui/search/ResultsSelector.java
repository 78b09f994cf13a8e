/*
 * Extracts the field holding a SearchTask's paged list state. SearchBarView passes it to
 * FlowKt.transform to turn a flow of search tasks into a flow of list states, which
 * ResultsReadyPredicate then tests.
 */
package app.ui.search;

import app.dataflow.Field2;
import app.entity.Entity;
import app.explore.SearchTask;
import app.ui.util.PagedLoader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ResultsSelector extends Lambda<Field2<? extends PagedLoader.ListState<Entity>>> implements Function1<SearchTask, Field2<? extends PagedLoader.ListState<Entity>>> {
  public static final ResultsSelector INSTANCE = new ResultsSelector();

  public ResultsSelector() {
    super(1);
  }

  @Override
  public final Field2<PagedLoader.ListState<Entity>> invoke(SearchTask it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it.state;
  }
}
