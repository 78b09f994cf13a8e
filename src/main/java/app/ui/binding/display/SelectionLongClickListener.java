/*
 * On long click, toggles the entity held by the owning factory through its selection handler, and
 * returns true so the long press counts as consumed.
 */
package app.ui.binding.display;

import android.view.View;

import app.resources.ToggleEntityAction;
import app.resources.SelectableEntity;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final SelectionLongClickFactory owner;

    @Override
    public final boolean onLongClick(View it) {
        SelectableEntity entity = this.owner.selectionData;
        entity.handler.editSelection(new ToggleEntityAction(entity));
        return true;
    }

    public SelectionLongClickListener(SelectionLongClickFactory owner) {
        this.owner = owner;
    }
}
