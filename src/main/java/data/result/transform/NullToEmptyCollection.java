package data.result.transform;

import app.data.async.WorkContext;
import java.util.Collection;
import p3.o.EmptyList;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class NullToEmptyCollection extends Lambda implements Function2 {
    public static final NullToEmptyCollection INSTANCE = new NullToEmptyCollection();

    public NullToEmptyCollection() {
        super(2);
    }

    /**
     * Only the receiver is checked, so a null collection is allowed here.
     */
    public final Collection invoke(WorkContext $receiver, Collection it) {
        Intrinsics.f($receiver, "$receiver");
        // Null becomes the shared empty list. Any other input is returned itself, not copied.
        return (Collection) (it != null ? it : EmptyList.l);
    }

    public Object invoke(Object receiver, Object input) {
        return this.invoke((WorkContext) receiver, (Collection) input);
    }
}
