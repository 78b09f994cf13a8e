/*
 * Two shared single-argument callbacks that only check that the view is non-null and return Unit.
 * They are passed to StateBinding as onStart and onStop for properties that need no start or stop
 * work.
 */
package view.binding;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Start (index 0) and stop (index 1) callbacks that do nothing
public final class NoOpViewCallback extends Lambda implements Function1 {
    public static final NoOpViewCallback NO_OP_START;
    public static final NoOpViewCallback NO_OP_STOP;

    public final int index;

    static {
        NO_OP_START = new NoOpViewCallback(0);
        NO_OP_STOP = new NoOpViewCallback(1);
    }

    @Override
    public final Object invoke(Object view) {
        // The index picks the branch, but both branches do the same thing; the static block
        // creates only indices 0 and 1.
        int which = index;
        if (which != 0) {
            if(which != 1) {
                throw null;
            }

            Intrinsics.checkNotNullParameter((View)view, "$receiver");
            return Unit.INSTANCE;
        }

        Intrinsics.checkNotNullParameter((View)view, "$receiver");
        return Unit.INSTANCE;
    }

    public NoOpViewCallback(int v) {
        super(1);
        this.index = v;
    }
}
