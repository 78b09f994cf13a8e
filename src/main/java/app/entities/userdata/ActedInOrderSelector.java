/*
 * Maps an ActedIn_Aggregation to the observable returned by its getOrder, as a stateless
 * one-argument function shared through INSTANCE.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActedInOrderSelector extends Lambda<Observable<? extends Long>> implements Function1<ActedIn_Aggregation, Observable<? extends Long>> {
    public static final ActedInOrderSelector INSTANCE = new ActedInOrderSelector();

    public ActedInOrderSelector() {
        // The arity of 1 given to Lambda matches the single aggregation parameter.
        super(1);
    }

    @Override
    public final Observable<? extends Long> invoke(ActedIn_Aggregation actedIn_aggregation) {
        // A null aggregation fails here, before getOrder is reached.
        Intrinsics.checkNotNullParameter(actedIn_aggregation, "it");
        return actedIn_aggregation.getOrder();
    }
}
