/*
 * Selection editor that flips membership of one wrapped entity: it removes the entity if present
 * and adds it otherwise.
 */
package app.resources;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleEntityAction extends Lambda<Unit> implements Function1<Set<Object>, Unit> {

    public final SelectableEntity item;

    public ToggleEntityAction(SelectableEntity item) {
        super(1);
        this.item = item;
    }

    @Override
    public Unit invoke(Set<Object> newSet) {
        // Equality of item.entity decides membership, so toggling twice restores the original set.
        if (newSet.contains(item.entity)) {
            newSet.remove(item.entity);
        } else {
            newSet.add(item.entity);
        }
        return Unit.INSTANCE;
    }

}
