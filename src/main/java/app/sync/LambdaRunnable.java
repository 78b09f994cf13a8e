/*
 * Adapts a Kotlin `Function0` to `Runnable`, discarding the function's result on each run.
 */
package app.sync;

import kotlin.jvm.functions.Function0;

public final class LambdaRunnable implements Runnable {
    public final Function0<?> action;

    public LambdaRunnable(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
