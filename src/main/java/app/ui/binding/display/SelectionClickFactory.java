/*
 * Maps the handler's any-selected flag to a click listener. While something is selected, a click
 * toggles this entity's selection; while nothing is selected, there is no click listener.
 */
package app.ui.binding.display;

import android.view.View;

import app.resources.SelectableEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionClickFactory extends Lambda<View.OnClickListener> implements Function1<Boolean, View.OnClickListener> {
    public final SelectableEntity selectionData;

    @Override
    public View.OnClickListener invoke(Boolean selectable) {
        return selectable.booleanValue() ? new SelectionClickListener(this) : null;
    }

    public SelectionClickFactory(SelectableEntity selectionData) {
        super(1);
        this.selectionData = selectionData;
    }
}
