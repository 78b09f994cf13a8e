/*
 * Turns a performable action set into a long-click listener, taking a work context as the
 * receiver. The factory holds no state, so the one shared INSTANCE serves every call.
 */
package app.lists.actions;

import android.view.View;

import app.actions.performable.PerformableActionSet;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionLongClickFactory extends Lambda<View.OnLongClickListener> implements Function2<WorkContext, PerformableActionSet, View.OnLongClickListener> {
    public static final ActionLongClickFactory INSTANCE = new ActionLongClickFactory();

    @Override
    public View.OnLongClickListener invoke(WorkContext receiver, PerformableActionSet value) {
        WorkContext context = (WorkContext) receiver;
        PerformableActionSet action = (PerformableActionSet) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        // A null action set yields a null listener. Otherwise each call builds a fresh
        // ActionLongClickListener holding that set.
        return action == null ? null : new ActionLongClickListener(action);
    }

    public ActionLongClickFactory() {
        // super(2) gives the Kotlin Lambda its arity of two, matching the receiver-plus-value
        // signature.
        super(2);
    }
}
