/*
 * Adds writing to Field2: setting a value, updating it through a function, two-way mapping and
 * pairing with another mutable field.
 */
package app.dataflow;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public interface MutableField<T> extends Field2<T> {
    Companion Companion = MutableField.Companion.instance;
    /**
     * Both constants refer to the same Companion instance.
     */
    Companion companion = Companion.instance;

    final class Companion {
        public static final Companion instance = new Companion();
    }

    <O> MutableField<O> mapBidirectional(Function1<? super T, ? extends O> function1, Function1<? super O, ? extends T> function12);

    @Override
    T getValue();

    void setValue(T t);

    MutableField<T> update(Function1<? super T, ? extends T> function1);

    void updateWith(Function1<? super T, ? extends T> function1);

    <O> MutableField<Pair<T, O>> zipWithMutable(MutableField<O> mutableField);
}
