/*
 * For a selectable entity, produces an asynchronous stream of click listeners driven by whether
 * anything in the entity's handler is selected. SelectionClickFactory gives a toggle listener
 * while that is true and null while it is false.
 */
package app.ui.binding.display;

import android.view.View;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.resources.SelectableEntity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ClickListenerSelector extends Lambda<Observable<? extends View.OnClickListener>>
        implements Function2<WorkContext, SelectableEntity, Observable<? extends View.OnClickListener>> {
    public static final ClickListenerSelector INSTANCE = new ClickListenerSelector();


    @Override
    public Observable<? extends View.OnClickListener> invoke(WorkContext context, SelectableEntity selectionData) {
        return FlowKt.async(selectionData.handler.isAnySelected.map(new SelectionClickFactory(selectionData)));
    }

    public ClickListenerSelector() {
        super(2);
    }
}
