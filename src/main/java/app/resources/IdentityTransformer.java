/*
 * Function returning its argument unchanged; SelectionManager falls back to this shared instance
 * when flag 4 is set in its defaults.
 */
package app.resources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityTransformer extends Lambda<Object> implements Function1<Object, Object> {

    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    public IdentityTransformer() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return it;
    }
}
