package app.ui.media.list;

import app.data.async.Loaded;
import app.data.async.Signal;

import p3.u.b.Function1;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class ShowTvdbIdMissingFilter extends Lambda implements Function1<Signal<? extends Long>, Boolean> {
    public static final ShowTvdbIdMissingFilter instance = new ShowTvdbIdMissingFilter();

    public ShowTvdbIdMissingFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(Signal<? extends Long> signal) {
        Signal<? extends Long> it = signal;
        Intrinsics.e(it, "it");
        // True for any signal other than Loaded, and for a Loaded null value. Either case keeps
        // the type-2 row hidden.
        return !(it instanceof Loaded) || ((Loaded) it).value == null;
    }
}
