/*
 * Folds each incoming iterable into a running value held in a shared reference, then returns the
 * new value wrapped in a SnapshotField.
 */
package app.dataflow.operators;

import iterable.snapshot.IterableData;
import iterable.snapshot.SnapshotField;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AccumulateState extends Lambda<SnapshotField> implements Function1<Iterable<?>, SnapshotField> {

    public final ObjectRef state;
    public final Function1 reducer;

    @Override
    public SnapshotField invoke(Iterable<?> it) {
        // The previous value is read before the next line overwrites it, so each call builds on
        // the result of the one before.
        IterableData data = IterableData.of(it, (IterableData)this.state.element, reducer);
        this.state.element = data;
        return new SnapshotField<>(data);
    }

    public AccumulateState(ObjectRef state, Function1 reducer) {
        super(1);
        this.state = state;
        this.reducer = reducer;
    }
}
