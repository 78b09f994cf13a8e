/*
 * Pairs an entity with the selection manager that decides whether it is selected.
 */
package app.resources;

import app.dataflow.Field2;
import app.dataflow.operators.SetContainsFunction;

public final class SelectableEntity {
    public final SelectionManager handler;
    public final Object entity;
    public final Field2<Boolean> isSelected;

    public SelectableEntity(SelectionManager handler, Object entity) {
        this.handler = handler;
        this.entity = entity;
        // isSelected is the manager's selected-entities field mapped through a test of whether
        // that set contains this entity.
        this.isSelected = handler.selectedEntities.map(new SetContainsFunction(entity));
    }
}
