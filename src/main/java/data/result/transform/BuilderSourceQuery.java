package data.result.transform;

import app.data.async.Observable;
import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class BuilderSourceQuery extends Lambda implements Function1 {
    public final CachedTransformStep owner;

    public Object invoke(Object it) {
        // The owner's key selector must return an Observable for each item, and that Observable's
        // flow is returned.
        return ((Observable) this.owner.keySelector.invoke(it)).asFlow();
    }

    public BuilderSourceQuery(CachedTransformStep owner) {
        super(1);
        this.owner = owner;
    }
}
