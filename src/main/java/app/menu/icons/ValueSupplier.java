/*
 * Blocks a background task on the observable for up to maxWaitFor and returns whatever signal it
 * then holds.
 */
package app.menu.icons;

import app.data.async.Observable;
import app.util.function.Supplier;

/**
 * Waits up to {@link #maxWaitFor} milliseconds for the value of the attribute.
 */
public final class ValueSupplier<T> implements Supplier {
    public final Observable attribute;
    public final long maxWaitFor;

    @Override
    public Object get() {
        try {
            return attribute.getBlockingFor(maxWaitFor);
        } catch (InterruptedException e) {
            // An interrupted wait is rethrown as an unchecked IllegalStateException carrying the
            // cause, rather than yielding a value.
            throw new IllegalStateException(e);
        }
    }

    public ValueSupplier(Observable attribute, long maxWaitFor) {
        this.attribute = attribute;
        this.maxWaitFor = maxWaitFor;
    }
}
