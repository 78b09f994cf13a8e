/*
 * Defines the contract shared by cells: read the value, test whether one is present, and pass it
 * to an Action.
 */
package app.holder;

import app.util.function.Action;

public interface ValueCell {
    void dispatch(Action action);

    boolean dispatchIf(boolean condition, Action action);
    Object get();

    boolean hasValue();
}
