/*
 * Predicate that accepts an action only when it is a ShareActionViewModel. HomeAdapter sets the
 * shared INSTANCE as the PersonalInfoBar filter, and any other action, or null, gives false.
 */
package app.ui.home.adapter;

import app.actions.performable.PerformableAction;
import app.ui.explore.ShareActionViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewFilter extends Lambda<Boolean> implements Function1<PerformableAction, Boolean> {
    public static final ViewFilter INSTANCE = new ViewFilter();

    @Override
    public Boolean invoke(PerformableAction it) {
        return it instanceof ShareActionViewModel;
    }
    public ViewFilter() {
        super(1);
    }
}
