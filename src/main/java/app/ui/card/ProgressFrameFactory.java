/*
 * Creates a new ProgressFrame for each context it is given, passing null as the marker argument.
 * ProgressFrame builds its static ViewPool with INSTANCE.
 */
package app.ui.card;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressFrameFactory extends Lambda<ProgressFrame> implements Function1<Context, ProgressFrame> {
    public static final ProgressFrameFactory INSTANCE;

    public final ProgressFrame invoke(Context it) {
        return new ProgressFrame(it, null);
    }

    public ProgressFrameFactory() {
        super(1);
    }

    static {
        INSTANCE = new ProgressFrameFactory();
    }
}
