package app.data.async;

import app.dataflow.Field2;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/**
 * Holds its state as a Signal and exposes operators that return Marked, Retryable or Field2
 * results.
 */
public interface Observable<T> {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    /**
     * These callbacks take two signals and return a Long. TimestampSelector is one such callback
     * and looks only at the second signal.
     */
    Marked<T> filterBy(Function2<? super Signal<? extends T>, ? super Signal<? extends T>, Long> function2, Long l);

    Marked<T> sampleWith(Function2<? super Signal<? extends T>, ? super Signal<? extends T>, Long> function2, Long l, boolean z);

    <O> Retryable<O> mapWithStrategy(LoadState loadState, Function2<? super WorkContext, ? super T, ? extends O> function2);

    /** Same as mapWithStrategy. */
    default <O> Retryable<O> mapWith(LoadState loadState, Function2<? super WorkContext, ? super T, ? extends O> transformer) {
        return mapWithStrategy(loadState, transformer);
    }

    Marked<T> delayBy(long j);

    Marked<T> delayFor(long j, Long l);

    T getCurrent();

    /**
     * The blocking getters declare InterruptedException and may wait on the calling thread.
     */
    Signal<T> getBlockingFor(long j) throws InterruptedException;

    Marked<T> distinctBy(Function2<? super Signal<? extends T>, ? super Signal<? extends T>, Long> function2);

    Signal<T> getValue();

    Signal<T> getBlockingValue() throws InterruptedException;

    Marked<T> timeoutAfter(long j, Long l, boolean z);

    /**
     * A Field2 view of every Signal, which the ObservableExtensionsKt filters map over.
     */
    Field2<Signal<T>> asFlow();

    Field2<T> toFlow();

    /** Same as toFlow: the values as a Field2. */
    default Field2<T> asField() {
        return toFlow();
    }

    /** Same as asFlow: the signals as a Field2. */
    default Field2<Signal<T>> loadState() {
        return asFlow();
    }

    <O> Retryable<O> flatMapWithStrategy(LoadState loadState, Function2<? super WorkContext, ? super T, ? extends Observable<? extends O>> function2);

    <O> Retryable<O> flatMapFlow(Function2<? super WorkContext, ? super T, ? extends Field2<? extends O>> function2);

    <O> Retryable<O> flatMap(Function2<? super WorkContext, ? super T, ? extends Observable<? extends O>> function2);

    Field2<Boolean> isReady();

    /**
     * Passes the source on at most once every millis: a change waits until millis have passed
     * since the first change not yet passed on, and the latest value then wins.
     */
    default Marked<T> throttle(long millis) {
        return sampleWith((previous, next) -> millis, millis, false);
    }

    /**
     * Same as flatMapWithStrategy: the observable that transformer gives for each loaded value.
     */
    default <O> Retryable<O> then(LoadState loadState, Function2<? super WorkContext, ? super T, ? extends Observable<? extends O>> transformer) {
        return flatMapWithStrategy(loadState, transformer);
    }

    /**
     * Returns the bare value without its Signal wrapper.
     */
    default T valueOrNull() {
        return getCurrent();
    }

    Field2<Boolean> isLoading();

    <O> Observable<Pair<T, O>> zip(Observable<? extends O> observable);

    <O> Retryable<O> mapSafe(Function2<? super WorkContext, ? super T, ? extends O> function2);

    <O> Retryable<O> mapTo(Function2<? super WorkContext, ? super T, ? extends O> function2);

    Field2<Boolean> isError();

    Observable<String> asString();

    Field2<Boolean> isEmptyFlow();
}
