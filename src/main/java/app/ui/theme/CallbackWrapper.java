/*
 * Adapts a Kotlin two-argument function to BiAction by forwarding both arguments unchanged and
 * dropping its return value.
 */
package app.ui.theme;

import app.util.function.BiAction;

import kotlin.jvm.functions.Function2;

/**
 * DesignApplication stores instances in StackManager.pendingResults under a request code, so the
 * wrapped function receives that launch's result.
 */
public final class CallbackWrapper implements BiAction {
    public final Function2 callback;

    public CallbackWrapper(Function2 function2) {
        this.callback = function2;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        this.callback.invoke(obj, obj2);
    }
}
