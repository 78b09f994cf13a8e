package data.result.transform;

import app.data.async.Error;
import app.data.async.Signal;
import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

public final class ResolveProxy extends k implements l {
    public final Signal replacement;

    public ResolveProxy(Signal signal) {
        super(1);
        this.replacement = signal;
    }

    @Override
    public Object invoke(Object obj) {
        Signal signal = (Signal) obj;
        j.f(signal, "it");
        // Only an Error signal is swapped for the replacement. Any other signal is returned as it
        // is.
        return signal instanceof Error ? this.replacement : signal;
    }
}
