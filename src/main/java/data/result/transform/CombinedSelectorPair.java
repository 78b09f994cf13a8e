/*
 * Applies two selectors to the same element and zips the two Observables they return into one, so
 * each element's result combines both outputs.
 */
package data.result.transform;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CombinedSelectorPair extends Lambda implements Function1 {
    public final Function1 first;
    public final Function1 second;

    public Object invoke(Object it) {
        return FlowKt.zip((Observable) this.first.invoke(it), (Observable) this.second.invoke(it));
    }

    public CombinedSelectorPair(Function1 first, Function1 second) {
        super(1);
        this.first = first;
        this.second = second;
    }
}
