package data.result.transform;

import app.data.async.WorkContext;
import java.util.Map;
import p3.o.EmptyMap;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class NullToEmptyMap extends Lambda implements Function2 {
    public static final NullToEmptyMap INSTANCE = new NullToEmptyMap();

    public NullToEmptyMap() {
        super(2);
    }

    public final Map invoke(WorkContext $receiver, Map it) {
        Intrinsics.f($receiver, "$receiver");
        // Null becomes the shared empty map, and any other map is returned itself, not copied.
        // Only the receiver is checked.
        return (Map) (it != null ? it : EmptyMap.l);
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Map) input);
    }
}
