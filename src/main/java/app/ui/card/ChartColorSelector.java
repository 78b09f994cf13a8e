/*
 * Picks a chart colour integer from an action signal and a submitted flag. A Loaded signal whose
 * value is TRUE gives -1, otherwise a submitted flag gives a fixed colour, otherwise the primary
 * dark colour of the Context held at construction.
 */
package app.ui.card;

import android.content.Context;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.util.ColorUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartColorSelector
extends Lambda<Integer> implements Function2<Signal<? extends Boolean>, Boolean, Integer> {
    public final Context context;

    public ChartColorSelector(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Integer invoke(Signal<? extends Boolean> performed, Boolean isSubmitted) {
        Intrinsics.checkNotNullParameter(performed, "performed");
        // isSubmitted is unboxed without a check, so a null flag throws unless the first branch
        // already matched.
        return Integer.valueOf(performed instanceof Loaded && Intrinsics.areEqual((Boolean)((Loaded)performed).value, Boolean.TRUE) ? -1 : (isSubmitted.booleanValue() ? -4342339 : ColorUtils.getPrimaryDarkColor(this.context)));
    }
}
