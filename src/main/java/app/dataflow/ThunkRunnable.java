/*
 * Adapts a Kotlin Function0 to Runnable and discards its Unit result, so DataFlowScheduler.submit
 * can hand it to the executor.
 */
package app.dataflow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThunkRunnable implements Runnable {
    public final Function0<Unit> block;

    public ThunkRunnable(Function0<Unit> block) {
        this.block = block;
    }

    @Override
    public final void run() {
        block.invoke();
    }
}
