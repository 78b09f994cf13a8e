/*
 * Base for cached signals that report one shared version, defaultTick, for every dependency
 * instead of tracking each dependency separately.
 */
package app.dataflow.field;

import app.dataflow.Field2;

import org.jetbrains.annotations.NotNull;

public abstract class ComputedState<D, T> extends CachedSignal<D, T> {

    /**
     * Starts at Long.MIN_VALUE, the smallest long, so no tick compares below it.
     */
    public long defaultTick = Long.MIN_VALUE;

    @Override
    public long getDependencyVersion(@NotNull Field2<? extends D> dependency) {
        return defaultTick;
    }

    public ComputedState(boolean lazyUpdate){
        super(lazyUpdate);
    }

    // bit 0 of defaultsMask selects the default lazyUpdate (false)
    public ComputedState(boolean lazyUpdate, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? false : lazyUpdate);
    }
}
