/*
 * Stateless function that builds a new ItemView for a context, used by ViewFactories to fill
 * materialButtonPool.
 */
package app.ui.binding;

import android.content.Context;

import app.ui.card2.ItemView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaterialButtonCreator extends Lambda<ItemView> implements Function1<Context, ItemView> {
    /**
     * One shared instance is enough, since the function holds no state.
     */
    public static final MaterialButtonCreator INSTANCE = new MaterialButtonCreator();

    @Override
    public ItemView invoke(Context it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new ItemView(it);
    }

    public MaterialButtonCreator() {
        super(1);
    }
}
