/*
 * A signal that runs its initializer once, on the first read, and then returns the cached result.
 */
package app.dataflow.field;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("WeakerAccess")
public final class LazyState<T> extends AbstractSignal<T> {

    public T cachedValue;
    public Function0<? extends T> initializer;
    public volatile boolean computed;

    @Override
    public T getValue() {
        // Double-checked: the volatile flag is set only after cachedValue is written, so readers
        // that skip the lock still see the value. If the initializer throws, computed stays false
        // and the next read retries.
        if (!computed) {
            synchronized (this) {
                if (!computed) {
                    cachedValue = initializer.invoke();
                    initializer = null;
                    computed = true;
                }
            }
        }
        return cachedValue;
    }

    public LazyState(@NotNull Function0<? extends T> initialValueComputer) {
        super();
        this.initializer = initialValueComputer;
    }
}
