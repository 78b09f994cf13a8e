/*
 * Handles a tap on one entity's option: the picker's selected entity is set first and the callback
 * fires second, so the callback already sees the new selection.
 */
package app.datetime.timezone;

import android.view.View;

import app.entity.Entity;

public final class EntityClickListener implements View.OnClickListener {
    public final OptionItemHolder owner;
    public final Entity entity;

    @Override
    public final void onClick(View view) {
        this.owner.pickerView.getSelectedEntity().setValue(this.entity);
        this.owner.pickerView.onOptionSelected.invoke(this.entity);
    }

    public EntityClickListener(OptionItemHolder optionItemHolder, Entity entity2) {
        this.owner = optionItemHolder;
        this.entity = entity2;
    }
}
