/*
 * Lazy initializer for ColorScheme's tint fields: type 0 maps the owner's surface() and type 1 its
 * divider() to ColorStateList fields, and any other type throws a NullPointerException through
 * throw null.
 */
package app.ui.util;

import android.content.res.ColorStateList;

import app.dataflow.Field2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeColorLazy extends Lambda<Field2<? extends ColorStateList>> implements Function0<Field2<? extends ColorStateList>> {
    /**
     * owner is typed Object and cast to ColorScheme in invoke, so any other owner fails there with
     * a ClassCastException.
     */
    public ThemeColorLazy(int type, Object owner) {
        super(0);
        this.type = type;
        this.owner = owner;
    }
    public final Object owner;
    public final int type;
    @Override
    public final Field2<? extends ColorStateList> invoke() {
        switch (this.type) {
            case 0:
                return ((ColorScheme)this.owner).surface().map(ColorStateListGetter.INSTANCE);
            case 1:
                return ((ColorScheme)this.owner).divider().map(ColorStateListGetterAlt.INSTANCE);
            default:
                throw null;
        }
    }
}
