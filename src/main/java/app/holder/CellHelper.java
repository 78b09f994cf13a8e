/*
 * Supplies shared ValueCell method bodies: a value is present when get is non-null, dispatch
 * passes get's result to the action, and dispatchIf dispatches only when condition holds and then
 * returns condition.
 */
package app.holder;

import app.util.function.Action;

public final class CellHelper {
    public static boolean hasValue(ValueCell valueCell) {
        return valueCell.get() != null;
    }

    public static void dispatch(ValueCell valueCell, Action action) {
        action.accept(valueCell.get());
    }

    public static boolean dispatchIf(ValueCell cell, boolean condition, Action action) {
        if (condition) {
            cell.dispatch(action);
        }
        return condition;
    }
}
