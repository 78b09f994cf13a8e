/*
 * Declares the read side of an observable value: reading it, checking a version with
 * hasChangedSince, reaching its change listeners, and deriving new fields by mapping,
 * flat-mapping, folding, scanning, pairing or null checks.
 */
package app.dataflow;

import f.a.c.observer.ChangeListener;
import app.listeners.ListenerCollection;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Field2<T> {
    /**
     * Shortcut to the single Companion instance, which has no members.
     */
    Companion companion = Companion.instance;

    final class Companion {
        public static final Companion instance = new Companion();
    }

    <O> Field2<O> fold(Function2<? super O, ? super T, ? extends O> function2);

    <O> Field2<O> flatMap(Function1<? super T, ? extends Field2<? extends O>> function1);

    Field2<Boolean> isNotNull();

    <O> Field2<O> map(Function1<? super T, ? extends O> function1);

    ListenerCollection<ChangeListener<? super T>> listenerSet();

    <O> Field2<Pair<T, O>> pairWith(Field2<? extends O> field2);

    T peek();

    ListenerCollection<ChangeListener<? super T>> getListeners();

    T getValue();

    boolean hasChangedSince(long version);

    Field2<Boolean> isNull();

    <O> Field2<O> scanWith(Function2<? super O, ? super T, ? extends O> function2, boolean z);
}
