/*
 * A DelegatingFlow over an Observable of Signals that turns each signal into a flow and forwards
 * retries to a held Retryable. transform maps a Loaded signal to its inner Observable's flow and a
 * NotLoaded signal to the flow of its copyAs() result; retry asks the Retryable to retry.
 */
package data.result.transform;

import app.dataflow.Field2;
import app.data.async.Loaded;
import app.data.async.NotLoaded;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.flow.delegate.DelegatingFlow;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ValueEvaluatorNode extends DelegatingFlow {
    public final Retryable retryable;

    public ValueEvaluatorNode(Retryable retryable, Observable observable) {
        super(observable);
        this.retryable = retryable;
    }

    @Override
    public Field2 transform(Object obj) {
        Signal signal = (Signal) obj;
        Intrinsics.checkParameterIsNotNull(signal, "value");
        if (signal instanceof Loaded) {
            // A Loaded value is expected to be an Observable; anything else throws
            // ClassCastException.
            return ((Observable) ((Loaded) signal).value).asFlow();
        }
        if (signal instanceof NotLoaded) {
            return ((NotLoaded) signal).copyAs().asFlow();
        }
        // Any other Signal subtype throws NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void retry() {
        this.retryable.retry();
    }
}
