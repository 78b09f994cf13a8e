/*
 * Function that loads a drawable by resource id from the application's Resources, reached through
 * the BaseApplication singleton.
 */
package app.ui.util;

import android.app.Application;
import android.graphics.drawable.Drawable;

import app.base2.BaseApplication;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawableGetter extends Lambda<Drawable> implements Function1<Integer, Drawable> {
    public static final DrawableGetter INSTANCE = new DrawableGetter();

    public DrawableGetter() {
        super(1);
    }

    @Override
    public Drawable invoke(Integer value) {
        int intValue = value.intValue();
        Application application = BaseApplication.get();
        Intrinsics.checkExpressionValueIsNotNull(application, "BaseApplication.get()");
        // Uses getDrawable without a theme, and an unknown id throws Resources.NotFoundException.
        return application.getResources().getDrawable(intValue);
    }
}
