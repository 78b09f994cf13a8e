package data.result.transform;

import app.data.async.Loaded;
import app.data.async.NotLoaded;
import app.data.async.Signal;
import p3.e;
import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

public final class FallbackValue<T> extends k implements l {
    public final T fallbackValue;

    public FallbackValue(T t) {
        super(1);
        this.fallbackValue = t;
    }

    @Override
    public Object invoke(Object obj) {
        Signal signal = (Signal) obj;
        j.f(signal, "it");
        if (signal instanceof Loaded) {
            return ((Loaded) signal).value;
        }
        if (signal instanceof NotLoaded) {
            // Every NotLoaded signal yields the same fallback, and nothing from the signal is
            // kept.
            return this.fallbackValue;
        }
        // Signals that are neither Loaded nor NotLoaded throw.
        throw new e();
    }
}
