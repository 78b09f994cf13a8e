/*
 * Picks the enabled-actions observable out of a PerformableActionSet, serving as the flatMap step
 * in ActionDialog's constructor. It holds no state, so the single shared instance serves every
 * dialog.
 */
package app.actions.performable;

import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Selects the enabled actions of a {@link PerformableActionSet}.
 */
public final class ItemsSelector extends Lambda<Observable<? extends List<? extends PerformableAction>>> implements Function2<WorkContext, PerformableActionSet, Observable<? extends List<? extends PerformableAction>>> {
    public static final ItemsSelector INSTANCE;

    @Override
    public Observable<? extends List<? extends PerformableAction>> invoke(WorkContext receiver, PerformableActionSet actionSet) {
        // The receiver is ignored. The set's own observable is returned directly, so the dialog
        // follows whatever that observable emits.
        return actionSet.enabledActions;
    }

    public ItemsSelector() {
        super(2);
    }

    static {
        INSTANCE = new ItemsSelector();
    }
}
