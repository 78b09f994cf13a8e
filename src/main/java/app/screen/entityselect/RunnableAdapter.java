package app.screen.entityselect;

/**
 * Exposes a function as a {@link Runnable}.
 */
public final class RunnableAdapter implements Runnable {
    public final p3.u.b.a function;

    public RunnableAdapter(p3.u.b.a function) {
        this.function = function;
    }

    /**
     * Calls the wrapped function on each run and discards its result.
     */
    @Override
    public final void run() {
        p3.u.c.j.d(function.invoke(), "invoke(...)");
    }
}
