/*
 * For a selectable entity, produces an asynchronous stream of long-click listeners driven by
 * whether anything in the entity's handler is selected. SelectionLongClickFactory gives a toggle
 * listener only while nothing is selected, and null otherwise, which is the inverse of the click
 * side.
 */
package app.ui.binding.display;

import android.view.View;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.resources.SelectableEntity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LongClickListenerSelector extends Lambda<Observable<? extends View.OnLongClickListener>>
        implements Function2<WorkContext, SelectableEntity, Observable<? extends View.OnLongClickListener>> {

    public static final LongClickListenerSelector INSTANCE = new LongClickListenerSelector();


    @Override
    public Observable<? extends View.OnLongClickListener> invoke(WorkContext context,
    SelectableEntity selectionData) {

        return FlowKt.async(selectionData.handler.isAnySelected.map(new SelectionLongClickFactory(selectionData)));
    }

    public LongClickListenerSelector() {
        super(2);
    }
}
