/*
 * Builds a tint ColorStateList from three fields read by position: a click signal, a subscribed
 * flag and a base colour.
 */
package app.ui.card;

import android.content.Context;
import android.content.res.ColorStateList;

import app.dataflow.Field2;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.util.ColorUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TintColorFunction extends Lambda<ColorStateList> implements Function1<List<? extends Field2<?>>, ColorStateList> {
    public final Context context;

    public TintColorFunction(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public ColorStateList invoke(List<? extends Field2<?>> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The list must hold at least three fields. Index 1 is unboxed into a boolean, so a null
        // there throws.
        Signal<Boolean> isClicked = (Signal<Boolean>) list.get(0).peek();
        final boolean isSubscribed = (boolean) list.get(1).peek();
        int color = ((Number) list.get(2).peek()).intValue();
        // A loaded true click wins and uses the primary dark colour. Otherwise an unsubscribed
        // state forces opaque white, and only a subscribed, unclicked state keeps the base colour.
        // For example, a click signal not yet loaded with subscribed false gives white.
        if (isClicked instanceof Loaded && Intrinsics.areEqual(((Loaded<Boolean>) isClicked).value, Boolean.TRUE))
            color = ColorUtils.getPrimaryDarkColor(context);
        else if(!isSubscribed)
            color = 0xFFFFFFFF;
        return ColorStateList.valueOf(color);
    }
}
