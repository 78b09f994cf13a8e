/*
 * Shared callback for AsyncContentView. The generic invoke casts its arguments to AsyncContentView
 * and Signal, then calls applyState, which ignores the signal and re-reads the view's observable.
 * It returns Unit.
 */
package app.ui.gallery;

import org.jetbrains.annotations.NotNull;

import app.data.async.Signal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AsyncContentViewUpdater extends Lambda implements Function2 {
    public static final AsyncContentViewUpdater INSTANCE;

    public AsyncContentViewUpdater() {
        super(2);
    }

    @Override
    public Object invoke(Object view, Object signal) {
        this.invoke((AsyncContentView) view, (Signal) signal);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AsyncContentView<?> view, @NotNull Signal signal) {
        AsyncContentView.applyState(view);
    }

    static {
        INSTANCE = new AsyncContentViewUpdater();
    }
}
