/*
 * A singleton one-argument predicate over performable actions that returns true for every action
 * except ListRowModel instances, so filters using it keep only non-row actions.
 */
package app.entity.action;

import app.actions.performable.PerformableAction;
import app.list.actions2.ListRowModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionFilter extends Lambda<Boolean> implements Function1<PerformableAction, Boolean> {

    public static final ActionFilter INSTANCE = new ActionFilter();

    @Override
    public Boolean invoke(PerformableAction action) {
        return !(action instanceof ListRowModel);
    }

    public ActionFilter() {
        super(1);
    }
}
