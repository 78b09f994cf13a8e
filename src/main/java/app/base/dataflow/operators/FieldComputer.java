package app.base.dataflow.operators;

import iterable.snapshot.IterableSnapshot;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hands a snapshot of a list field to a two-argument computer: the original iterable, and a lookup
 * that gives each element's current field value (FlowKt.transformFields).
 */
public final class FieldComputer<T, C extends Iterable<? extends T>, F, O> extends Lambda<O> implements Function1<IterableSnapshot<T, C, F>, O> {

    public final Function2<? super C, ? super Function1<? super T, ? extends F>, ? extends O> computer;

    public FieldComputer(Function2<? super C, ? super Function1<? super T, ? extends F>, ? extends O> computer) {
        super(1);
        this.computer = computer;
    }

    @Override
    public O invoke(final IterableSnapshot<T, C, F> snapshot) {
        Intrinsics.checkParameterIsNotNull(snapshot, "snapshot");
        return computer.invoke(snapshot.originalIterable, new Function1<T, F>() {
            @Override
            public F invoke(T item) {
                return snapshot.getSnapshot(item);
            }
        });
    }
}
