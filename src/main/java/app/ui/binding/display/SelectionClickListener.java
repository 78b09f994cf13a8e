/*
 * On click, asks the entity's selection handler to toggle that entity through a
 * ToggleEntityAction. The entity is read from the owning factory.
 */
package app.ui.binding.display;

import android.view.View;

import app.resources.ToggleEntityAction;
import app.resources.SelectableEntity;

public final class SelectionClickListener implements View.OnClickListener {
    public final SelectionClickFactory owner;

    @Override
    public final void onClick(View it) {
        SelectableEntity entity = this.owner.selectionData;
        entity.handler.editSelection(new ToggleEntityAction(entity));
    }

    public SelectionClickListener(
            SelectionClickFactory owner) {
        this.owner = owner;
    }
}
