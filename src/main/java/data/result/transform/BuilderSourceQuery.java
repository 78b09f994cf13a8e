/*
 * Maps one element to a flow by calling the owning CachedTransformStep's keySelector and taking
 * the asFlow of the Observable it returns.
 */
package data.result.transform;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BuilderSourceQuery extends Lambda implements Function1 {
    public final CachedTransformStep owner;

    public Object invoke(Object it) {
        return ((Observable) this.owner.keySelector.invoke(it)).asFlow();
    }

    public BuilderSourceQuery(CachedTransformStep owner) {
        super(1);
        this.owner = owner;
    }
}
