/*
 * Predicate over PerformableAction that passes only UserEntityActions instances, subclasses
 * included, via instanceof. INSTANCE is a shared stateless copy.
 */
package app.ui.card;

import app.actions.performable.PerformableAction;
import app.list.actions2.UserEntityActions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieTypeFilter
extends Lambda<Boolean> implements Function1<PerformableAction, Boolean> {
    public static final MovieTypeFilter INSTANCE = new MovieTypeFilter();

    public MovieTypeFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(PerformableAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof UserEntityActions;
    }
}
