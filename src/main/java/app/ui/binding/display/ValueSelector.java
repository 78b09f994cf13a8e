/*
 * Exposes each selectable entity's isSelected stream asynchronously. SelectionDisplayer flat-maps
 * its value through this, so the view's selected state follows whichever entity is current.
 */
package app.ui.binding.display;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.resources.SelectableEntity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, SelectableEntity, Observable<? extends Boolean>> {
        public static final ValueSelector INSTANCE = new ValueSelector();


    @Override
    public Observable<? extends Boolean> invoke(WorkContext context, SelectableEntity it) {
        return FlowKt.async(it.isSelected);
    }

    public ValueSelector() {
        super(2);
    }
}
