/*
 * Stateless selector, shared through instance, that exposes an explore view model's paged list
 * state field so callers can observe it.
 */
package app.review.ui;

import app.explore.ExploreContext;
import app.explore.ExploreViewModel;
import app.dataflow.Field2;
import app.ui.util.PagedLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemSourceFunction extends Lambda<Field2<? extends PagedLoader.ListState<ExploreContext>>> implements Function1<ExploreViewModel, Field2<? extends PagedLoader.ListState<ExploreContext>>> {
    public static final ItemSourceFunction instance = new ItemSourceFunction();

    public ItemSourceFunction() {
        super(1);
    }

    @Override
    public final Field2<? extends PagedLoader.ListState<ExploreContext>> invoke(ExploreViewModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns the model's own state field, so values later set on it reach whoever holds the
        // result.
        return it.state;
    }
}
