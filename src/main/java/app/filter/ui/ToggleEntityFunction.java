/*
 * Click function for one entity row: it removes the entity from the outer picker's selection if
 * present, adds it otherwise, and returns Unit.
 */
package app.filter.ui;

import android.view.View;

import java.util.Set;

import app.entity.Entity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleEntityFunction extends Lambda<Unit> implements Function1<View, Unit> {
    public final EntityFilterPicker.EntityRowView holder;
    public final Entity entity;

    public ToggleEntityFunction(final EntityFilterPicker.EntityRowView holder, final Entity entity) {
        super(1);
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final Unit invoke(final View view) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        final Entity entity = this.entity;
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The selection is read at each click rather than captured, so a toggle acts on the
        // current set. A null set counts as not containing the entity and is passed as null to
        // addEntity.
        final Set value = (Set) this.holder.outer.selectedEntities.getValue();
        if (value != null && value.contains(entity)) {
            this.holder.outer.removeEntity(entity, value);
        } else {
            this.holder.outer.addEntity(entity, value);
        }
        return Unit.INSTANCE;
    }
}
