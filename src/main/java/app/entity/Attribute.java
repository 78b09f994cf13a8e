package app.entity;

import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.Subscription;
import app.data.async.WeakWorstStatusWrapper;
import app.data.async.Retryable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Attribute<T> extends Observable<T> {
    Defaults DEFAULTS = Defaults.INSTANCE;

    /**
     * Created once at class initialization, so every user of defaultSubscription shares the same
     * WeakWorstStatusWrapper.
     */
    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final Subscription defaultSubscription;

        static {
            defaultSubscription = new WeakWorstStatusWrapper();
        }
    }

    Entity getDefinition();

    AttributeTypeMetadata<T> getAttributeType();

    /**
     * LoadedCheck treats an AttributeLoader2 returned here as a value not yet replaced.
     */
    Signal<T> getValue2();

    void setValueAt(long timestamp, Signal signal);

    /** The current signal of the attribute (getValue2). */
    default Signal<T> getSignal() {
        return getValue2();
    }

    /** Sets the signal at the given time (setValueAt). */
    default void setSignal(long timestamp, Signal signal) {
        setValueAt(timestamp, signal);
    }

    /** The attribute fails from the given time: an error with no message (e.g. a value that failed validation). */
    default void setFailed(long timestamp) {
        setValueAt(timestamp, Signal.EMPTY_ERROR);
    }

    void setValue3(T value, long timestamp, boolean notify);

    /**
     * Same as setValue3.
     */
    default void setValue(T value, long timestamp, boolean notify) {
        setValue3(value, timestamp, notify);
    }

    /** The value mapped through an observable per value (flatMap). */
    default <O> Retryable<O> transform(Function2<? super WorkContext, ? super T, ? extends Observable<? extends O>> transformer) {
        return flatMap(transformer);
    }

    /** Same as setValue3. */
    default void set(T value, long timestamp, boolean notify) {
        setValue3(value, timestamp, notify);
    }

    /** Same as setValue3. */
    default void updateValue(T value, long timestamp, boolean notify) {
        setValue3(value, timestamp, notify);
    }

    void setTimestamp(long timestamp);

    void clearValue();

    void filter(long timestamp, Function1<? super Signal<? extends T>, Boolean> predicate);

    void flush();

    void setRawValue(Object rawValue, long lastModified);

    void setLastModified(long lastModified);

    void loadRange(long timestamp, boolean force, Function1<? super T, ? extends Signal<? extends T>> mapper);
}
