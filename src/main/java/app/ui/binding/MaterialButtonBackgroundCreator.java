/*
 * Stateless function that builds a new BackdropItemView for a context; ViewFactories uses it to
 * fill materialButtonBackgroundPool.
 */
package app.ui.binding;

import android.content.Context;

import app.ui.card2.BackdropItemView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaterialButtonBackgroundCreator extends Lambda<BackdropItemView> implements Function1<Context, BackdropItemView> {
    public static final MaterialButtonBackgroundCreator INSTANCE = new MaterialButtonBackgroundCreator();

    @Override
    public BackdropItemView invoke(Context it) {
        // The context must be non-null; it is passed straight to the view constructor.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new BackdropItemView(it);
    }

    public MaterialButtonBackgroundCreator() {
        super(1);
    }
}
