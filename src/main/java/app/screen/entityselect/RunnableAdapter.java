package app.screen.entityselect;

/**
 * Exposes a function as a {@link Runnable}.
 */
public final class RunnableAdapter implements Runnable {
    /**
     * Untyped function object; whatever its invoke returns is discarded after the null check.
     */
    public final kotlin.jvm.functions.Function0 function;

    public RunnableAdapter(kotlin.jvm.functions.Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // If invoke returns null, checkNotNullExpressionValue throws instead of finishing quietly.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(function.invoke(), "invoke(...)");
    }
}
