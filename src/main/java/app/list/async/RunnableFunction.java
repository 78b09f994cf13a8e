/*
 * Wraps a Runnable as a Kotlin Function0 that runs it and returns Unit, letting AsyncAdapter.post
 * reuse the function-based scheduling path.
 */
package app.list.async;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class RunnableFunction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final Runnable runnable;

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
