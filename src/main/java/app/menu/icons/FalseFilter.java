/*
 * Returns false for every action. MenuPresenter starts its filter with it, so no action is
 * filtered out until setFilter is called.
 */
package app.menu.icons;

import app.actions.performable.PerformableAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FalseFilter extends Lambda<Boolean> implements Function1<PerformableAction, Boolean> {
    public static final FalseFilter INSTANCE = new FalseFilter();

    @Override
    public Boolean invoke(PerformableAction action) {
        Intrinsics.checkParameterIsNotNull(action, "<anonymous parameter 0>");
        return Boolean.FALSE;
    }

    public FalseFilter() {
        super(1);
    }
}
