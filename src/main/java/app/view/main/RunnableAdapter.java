/*
 * Lets a Kotlin no-argument function run where a Runnable is expected, throwing if the function
 * returns null and discarding any other result.
 */
package app.view.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RunnableAdapter implements Runnable {

    public RunnableAdapter(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Object invoke = callback.invoke();
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
    }

    public final Function0 callback;

}
