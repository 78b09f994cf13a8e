package app.ui.util;

import android.app.Application;
import android.graphics.drawable.Drawable;

import app.base2.BaseApplication;

import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

public final class DrawableGetter extends k implements l<Integer, Drawable> {
    public static final DrawableGetter INSTANCE = new DrawableGetter();

    public DrawableGetter() {
        super(1);
    }

    @Override
    public Drawable invoke(Integer value) {
        int intValue = value.intValue();
        Application application = BaseApplication.get();
        j.b(application, "BaseApplication.get()");
        return application.getResources().getDrawable(intValue);
    }
}
