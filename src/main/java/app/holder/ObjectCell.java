/*
 * Holds any reference behind ValueCell and delegates to CellHelper. Unlike the primitive cells, it
 * can hold null, as the no-argument constructor does; hasValue is then false, and dispatch passes
 * null to the action.
 */
package app.holder;

import app.util.function.Action;

public class ObjectCell<T> implements ValueCell {
    public T value;

    public ObjectCell() {
        this.value = null;
    }

    public ObjectCell(T value) {
        this.value = value;
    }

    @Override
    public void dispatch(Action action) {
        CellHelper.dispatch(this, action);
    }

    @Override
    public boolean dispatchIf(boolean condition, Action action) {
        return CellHelper.dispatchIf(this, condition, action);
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public boolean hasValue() {
        return CellHelper.hasValue(this);
    }
}
