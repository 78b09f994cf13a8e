/*
 * Handles a click on an entity row by reaching the owning dialog through the row's holder and
 * asking it to remove that entity.
 */
package app.filter.ui;

import android.view.View;

import java.util.Set;

import app.entity.Entity;
import kotlin.jvm.functions.Function0;

/**
 * Calls removeEntity with the current selection, then runs action.
 */
public final class RemoveEntityListener implements View.OnClickListener {
    public final EntityFilterDialog.EntityItemView holder;
    public final Entity entity;
    public final Function0 action;

    public RemoveEntityListener(final EntityFilterDialog.EntityItemView holder, final Entity entity, final Function0 action) {
        this.holder = holder;
        this.entity = entity;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        // The selection is read when the click happens, not when the listener is built, so it
        // includes changes made while the row was shown.
        this.holder.outer.removeEntity(this.entity, (Set) this.holder.outer.selectedEntities.getValue());
        // action runs after the selection is updated.
        this.action.invoke();
    }
}
