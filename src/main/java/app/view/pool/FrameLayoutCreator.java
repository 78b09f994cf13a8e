/*
 * Builds a plain platform FrameLayout from a Context; the single shared instance is the creator
 * passed to the frame layout pool.
 */
package app.view.pool;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FrameLayoutCreator extends Lambda<FrameLayout> implements Function1<Context, FrameLayout> {
    public static final FrameLayoutCreator INSTANCE = new FrameLayoutCreator();

    public FrameLayoutCreator() {
        super(1);
    }

    @Override
    public FrameLayout invoke(Context context) {
        return new FrameLayout(context);
    }
}
