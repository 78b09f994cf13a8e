/*
 * Passes a list of strings only when it has at least one element. The result depends only on the
 * list, and a null list throws NullPointerException.
 */
package app.ui.card;

import java.util.List;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyListFilter extends Lambda<Boolean> implements Function2<WorkContext, List<? extends String>, Boolean> {
    public static final NonEmptyListFilter INSTANCE;

    public final Boolean invoke(WorkContext $receiver, List<? extends String> it) {
        return !it.isEmpty();
    }

    public NonEmptyListFilter() {
        super(2);
    }

    static {
        INSTANCE = new NonEmptyListFilter();
    }
}
