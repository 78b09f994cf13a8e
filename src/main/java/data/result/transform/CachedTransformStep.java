package data.result.transform;

import app.data.async.LoadState;
import app.data.async.WorkContext;
import com.product.dataflow.graph.output.CachedOutput;
import iterable.snapshot.IterableData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * State from earlier calls lives in cacheRef rather than in this object.
 */
public final class CachedTransformStep extends Lambda implements Function2 {
    public final ObjectRef cacheRef;
    public final Function1 keySelector;
    public final LoadState options;

    public final Object invoke(WorkContext $receiver, Iterable sourceValues) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // builds on the previous data kept in cacheRef and stores the new one there
        IterableData data = IterableData.of(sourceValues, (IterableData) this.cacheRef.element, new BuilderSourceQuery(this));
        this.cacheRef.element = data;
        // The same options object is attached to every output.
        return new CachedOutput(data, this.options);
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Iterable) input);
    }

    public CachedTransformStep(ObjectRef cacheRef, Function1 keySelector, LoadState options) {
        super(2);
        this.cacheRef = cacheRef;
        this.keySelector = keySelector;
        this.options = options;
    }
}
