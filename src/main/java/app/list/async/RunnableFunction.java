package app.list.async;

import p3.m;
import p3.u.c.k;

/**
 * Adapts a plain Runnable to the function type that runWhenNotComputing takes.
 */
public final class RunnableFunction extends k implements p3.u.b.a<m> {
    public final Runnable runnable;

    @Override
    public m invoke() {
        this.runnable.run();
        return m.a;
    }

    public RunnableFunction(Runnable runnable) {
        super(0);
        this.runnable = runnable;
    }
}
