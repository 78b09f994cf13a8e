/*
 * Holds a mutable boolean behind ValueCell, with every method delegating to CellHelper. Because
 * get boxes a primitive, hasValue is always true.
 */
package app.holder;

import app.util.function.Action;

public class BooleanCell implements ValueCell {
    public boolean value;

    @Override
    public Boolean get() {
        return value;
    }

    public void setValue(Boolean value) {
        // Unboxing throws NullPointerException when value is null.
        this.value = value;
    }

    public BooleanCell(boolean value) {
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
