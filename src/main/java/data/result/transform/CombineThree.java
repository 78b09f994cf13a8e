/*
 * Applies three stored functions to one input and zips the three resulting Observables with
 * FlowKt.zip3.
 */
package data.result.transform;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CombineThree extends Lambda implements Function1 {
    @Override
    public Object invoke(Object it) {
        // The functions run in the order first, second, third. A result that is not an Observable
        // fails the cast with ClassCastException.
        return FlowKt.zip3(
            (Observable) first.invoke(it),
            (Observable) second.invoke(it),
            (Observable) third.invoke(it));
    }

    public final Function1 first;
    public final Function1 second;
    public final Function1 third;
    public CombineThree(
        Function1 first,
        Function1 second,
        Function1 third) {
        super(1);
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
