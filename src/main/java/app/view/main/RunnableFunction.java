/*
 * Wraps a Runnable as a Kotlin no-argument function returning Unit, so MainThread.runOnMainThread
 * can call it directly or hand it to RunnableAdapter.
 */
package app.view.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunnableFunction extends Lambda<Unit> implements Function0<Unit> {

    public final Runnable runnable;

    /**
     * Invokes the function.
     */
    @Override
    public Unit invoke() {
        this.runnable.run();
        return Unit.INSTANCE;
    }

    public RunnableFunction(Runnable runnable) {
        super(0);
        this.runnable = runnable;
    }
}
