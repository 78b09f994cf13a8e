package app.ui.card;

import android.content.Context;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.util.ColorUtils;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Tint for a button. It is -1 only when performed is Loaded with value TRUE. Loading or failed
 * signals fall through to isSubmitted, which is unboxed and must not be null.
 */
public final class ChartColorSelector
extends Lambda implements Function2<Signal<? extends Boolean>, Boolean, Integer> {
    public final Context context;

    public ChartColorSelector(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Integer invoke(Signal<? extends Boolean> performed, Boolean isSubmitted) {
        Intrinsics.e(performed, "performed");
        return Integer.valueOf(performed instanceof Loaded && Intrinsics.a((Boolean)((Loaded)performed).value, Boolean.TRUE) ? -1 : (isSubmitted.booleanValue() ? -4342339 : ColorUtils.getPrimaryDarkColor(this.context)));
    }
}
