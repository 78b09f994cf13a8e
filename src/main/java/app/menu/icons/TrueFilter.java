/*
 * A predicate that answers true for any non-null value. Passed to MenuPresenter.setFilter, it
 * would hide every action.
 */
package app.menu.icons;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrueFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final TrueFilter INSTANCE = new TrueFilter();

    @Override
    public Boolean invoke(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Boolean.TRUE;
    }

    public TrueFilter() {
        super(1);
    }
}
