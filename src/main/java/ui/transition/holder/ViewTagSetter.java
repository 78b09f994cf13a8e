package ui.transition.holder;

import android.view.View;

import ext.android.view.util.ViewUtils;

import p3.m;
import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Two-argument function that stores the presented object as the view's tag through
 * ViewUtils.setViewTag, so a later capture can read it back.
 */
public final class ViewTagSetter extends k implements p<View, Object, m> {
    public static final ViewTagSetter instance = new ViewTagSetter();

    public ViewTagSetter() {
        super(2);
    }

    @Override
    public final m invoke(View receiver, Object presentedObject) {
        j.f(receiver, "$receiver");
        ViewUtils.setViewTag(receiver, presentedObject);
        return m.a;
    }
}
