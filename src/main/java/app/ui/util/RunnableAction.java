package app.ui.util;

import app.util.function.Transform;

/**
 * {@link Transform} that hands its input to the {@link Runnable} runner and returns null.
 */
public final class RunnableAction implements Transform {

    private final Runnable runnable;

    public RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final Object apply(Object input) {
        TaskRunner.runReturningNull(this.runnable, input);
        return null;
    }
}
