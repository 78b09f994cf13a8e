/*
 * Wraps a Runnable as a Kotlin no-argument function, so StatusView can pass runnables wherever a
 * Function0 action is expected; each invoke runs it once.
 */
package app.accounts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunnableAction
extends Lambda<Unit> implements Function0<Unit> {
    public final Runnable runnable;

    @Override
    public Unit invoke() {
        this.runnable.run();
        return Unit.INSTANCE;
    }

    public RunnableAction(Runnable runnable) {
        super(0);
        this.runnable = runnable;
    }
}
