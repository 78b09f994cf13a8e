/*
 * The inverse of SelectionClickFactory. While nothing in the handler is selected, a long press
 * toggles this entity's selection; once anything is selected, there is no long-click listener and
 * toggling is left to clicks.
 */
package app.ui.binding.display;

import android.view.View;

import app.resources.SelectableEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionLongClickFactory extends Lambda<View.OnLongClickListener> implements Function1<Boolean, View.OnLongClickListener> {
    public final SelectableEntity selectionData;

    @Override
    public View.OnLongClickListener invoke(Boolean selectable) {
        return selectable.booleanValue() ? null : new SelectionLongClickListener(this);
    }

    public SelectionLongClickFactory(SelectableEntity selectionData) {
        super(1);
        this.selectionData = selectionData;
    }
}
