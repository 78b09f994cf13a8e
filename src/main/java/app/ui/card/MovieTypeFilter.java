package app.ui.card;

import app.actions.performable.PerformableAction;
import app.list.actions2.UserEntityActions;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Predicate that keeps only actions that are UserEntityActions. Any other PerformableAction yields
 * false.
 */
public final class MovieTypeFilter
extends Lambda implements Function1<PerformableAction, Boolean> {
    public static final MovieTypeFilter INSTANCE = new MovieTypeFilter();

    public MovieTypeFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(PerformableAction it) {
        Intrinsics.e(it, "it");
        return it instanceof UserEntityActions;
    }
}
