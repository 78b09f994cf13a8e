/*
 * Stateless function that builds a new AspectRatioView for a context; ViewFactories uses it to
 * fill the fixed-ratio image pool.
 */
package app.ui.binding;

import android.content.Context;

import app.ui.aspectratio.AspectRatioView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FixedRatioImageCreator extends Lambda<AspectRatioView> implements Function1<Context, AspectRatioView> {
    /**
     * One instance is shared wherever this creator is needed.
     */
    public static final FixedRatioImageCreator INSTANCE = new FixedRatioImageCreator();

    @Override
    public AspectRatioView invoke(Context it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new AspectRatioView(it);
    }

    public FixedRatioImageCreator() {
        super(1);
    }
}
