/*
 * A derived field whose current inner field is built by the combiner from the whole list of source
 * fields. When any source is stale, recompute reads every source, takes a new edit tick and
 * installs the combiner's result; otherwise it only updates from the current inner field. Its
 * dependency slots are the sources in order, followed by the current inner field, and all sources
 * share one recorded version.
 */
package app.state.derived;

import app.dataflow.Field2;
import app.dataflow.field.ObservableField;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CombinedState<I, O> extends ObservableField<O> {

    @NotNull
    public final List<Field2<I>> sources;

    public long lastTick2 = Long.MIN_VALUE;

    @NotNull
    public final Function1<List<? extends Field2<? extends I>>, Field2<O>> combiner;

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public Field2<Object> getCurrentField(int index) {
        // Example: with three sources, indexes 0 to 2 return the sources and index 3 returns the
        // current inner field.
        return index < sources.size() ? (Field2<Object>) sources.get(index) : (Field2<Object>) currentField;
    }

    @Override
    public int size2() {
        return sources.size() + 1;
    }

    @Override
    public Field2<Object> get(int i) {
        return getCurrentField(i);
    }

    @Override
    public long getDependencyVersion(@NotNull Field2<?> dependency) {
        // Every source reports the same lastTick2, so one stored tick covers the whole list. Other
        // dependencies fall back to the parent's answer.
        return CollectionsKt.contains(sources, dependency) ? lastTick2 : super.getDependencyVersion(dependency);
    }

    @Override
    public void onTickChanged(long newTick) {
        lastTick2 = newTick;
    }

    @Override
    public void recompute(boolean forceUpdate, boolean notify) {
        if (hasStaleSource(this.sources)) {
            // Reading each source brings any stale one up to date before the combiner sees the
            // list.
            this.sources.stream().forEach(it -> it.getValue());
            final long updateTick = bumpEditTick();
            final Field2<O> next = this.combiner.invoke(this.sources);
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

    private boolean hasStaleSource(List<Field2<I>> sources) {
        for (Field2<I> source : sources) {
            if (isStaleDependency(source))
                return true;
        }
        return false;
    }


    @SuppressWarnings("unchecked")
    public CombinedState(@NotNull List<? extends Field2<? extends I>> wrapped, @NotNull Function1<? super List<? extends Field2<? extends I>>, ? extends Field2<? extends O>> transformer) {
        super();
        this.sources = (List<Field2<I>>) (List) wrapped;
        this.combiner = (Function1<List<? extends Field2<? extends I>>, Field2<O>>) (Function1) transformer;
    }
}
