package data.result.transform;

import app.data.async.WorkContext;
import java.util.Map;
import java.util.Set;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class MapEntrySet extends Lambda implements Function2 {
    public static final MapEntrySet INSTANCE = new MapEntrySet();

    public MapEntrySet() {
        super(2);
    }

    public final Set invoke(WorkContext $receiver, Map it) {
        Intrinsics.f($receiver, "$receiver");
        Intrinsics.f(it, "it");
        // The entry set is a live view of the map, so later changes to the map show through it.
        return it.entrySet();
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Map) input);
    }
}
