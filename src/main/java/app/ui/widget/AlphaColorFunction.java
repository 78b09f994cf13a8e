package app.ui.widget;

import app.ui.util.ColorUtils;
import f.f.b.d.d0.h;

import p3.u.b.Function2;
import p3.u.c.Lambda;

public final class AlphaColorFunction extends Lambda implements Function2<Float, Integer, Integer> {
    public static final AlphaColorFunction INSTANCE = new AlphaColorFunction();

    public AlphaColorFunction() {
        super(2);
    }

    @Override // p3.u.b.Function2
    public Integer invoke(Float f, Integer num) {
        // Scales a 0..1 fraction to the 0..255 alpha range before h.f1. For example, 0.5 gives
        // 127.5.
        return Integer.valueOf(ColorUtils.withAlpha(num.intValue(), h.f1(f.floatValue() * ((float) 255))));
    }
}
