package app.ui.widget;

import android.graphics.drawable.Drawable;

import j3.a.a.a.e;

import p3.u.b.Function1;
import p3.u.c.Lambda;

public final class ColorDrawableFactory extends Lambda implements Function1<Integer, Drawable> {
    public static final ColorDrawableFactory INSTANCE = new ColorDrawableFactory();

    public ColorDrawableFactory() {
        super(1);
    }

    @Override // p3.u.b.Function1
    public Drawable invoke(Integer num) {
        // Builds the scrim background from the given color via e.X1, with 16 and 80.
        return e.X1(num.intValue(), 16, 80);
    }
}
