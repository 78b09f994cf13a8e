package app.menu.icons;

import app.data.async.Observable;
import app.data.async.Signal;
import app.util.function.Supplier;

/**
 * Waits for the value of the attribute, for up to {@link #maxWait} milliseconds if it is not {@code null}.
 * Returns {@code null} if interrupted.
 */
public final class TimeoutValueSupplier<T> implements Supplier {
    public final Long maxWait;
    public final Observable attribute;

    @Override
    public Object get() {
        Signal value = null;
        try {
            // A null maxWait waits with no limit. An interrupt, for example from cancelling the
            // task, leaves the value null instead of throwing.
            value = maxWait == null ? attribute.getBlockingValue() : attribute.getBlockingFor(maxWait.longValue());
        } catch (InterruptedException ignored) {}
        return value;
    }

    public TimeoutValueSupplier(Long maxWait, Observable attribute) {
        this.maxWait = maxWait;
        this.attribute = attribute;
    }
}
