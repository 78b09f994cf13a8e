/*
 * Base for derived fields that follow one source. When the source is stale, recompute reads it,
 * takes a new edit tick and installs the field that transform builds from the source value;
 * otherwise it updates from the current inner field. Slot 0 is the source and slot 1 the current
 * inner field, and the source version is kept in sourceTick.
 */
package app.state.derived;

import app.dataflow.Field2;
import app.dataflow.field.ObservableField;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class SingleSourceState<I, O> extends ObservableField<O> {

    @NotNull
    public final Field2<I> source;
    public long sourceTick = Long.MIN_VALUE;

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public final Field2<Object> getCurrentField(int index) {
        // Any index other than 0 returns the current inner field, although size2 reports two
        // slots.
        return index == 0 ? (Field2<Object>) source : (Field2<Object>) currentField;
    }

    @Override
    public final int size2() {
        return 2;
    }

    @Override
    public long getDependencyVersion(@NotNull Field2<?> dependency) {
        return Intrinsics.areEqual(dependency, source) ? sourceTick : super.getDependencyVersion(dependency);
    }

    @Override
    public void onTickChanged(long newTick) {
        // Stores the source version, which getDependencyVersion then reports for the source.
        sourceTick = newTick;
    }

    @Override
    public void recompute(boolean forceUpdate, boolean notify) {
        if (isStaleDependency(source)) {
            // synchronize value with source
            source.getValue();
            final long updateTick = bumpEditTick();
            final Field2<O> next = transform(source.peek());
            // Installs the new inner field under the tick taken above, passing the caller's notify
            // and forceUpdate flags through.
            setFieldInternal(false, updateTick, notify, forceUpdate, next, true);
            // try set initial if no new version set
            if (!initialized) {
                synchronized (this) {
                    // double check lock
                    if (!initialized)
                        // try init with value got on recompute
                        trySetInitial(next.getValue());
                }
            }
        } else updateValue(notify, forceUpdate);
    }

    @Override
    public Field2<Object> get(int i) {
        return getCurrentField(i);
    }

    @NotNull
    public abstract Field2<O> transform(I value);

    @SuppressWarnings("unchecked")
    public SingleSourceState(@NotNull Field2<? extends I> wrapped) {
        super();
        this.source = (Field2<I>) wrapped;
    }
}
