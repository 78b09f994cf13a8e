/*
 * Holds a mutable int behind ValueCell, delegating to CellHelper. The get method returns the field
 * boxed as an Integer, so hasValue is always true and actions receive the current int.
 */
package app.holder;

import app.util.function.Action;

public class IntCell implements ValueCell {
    public int value;

    @Override
    public Object get() {
        return value;
    }

    public IntCell(int value) {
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
    public boolean hasValue() {
        return CellHelper.hasValue(this);
    }

}
