/*
 * Start padding used by the frame layout, from three fields read by peek in a fixed order: left
 * padding, linearized flag, and width in pixels.
 */
package app.pager.parallax;

import app.dataflow.Field2;
import app.ui.util.Dimens;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartPaddingFunction extends Lambda<Integer> implements Function1<List<? extends Field2<? extends Object>>, Integer> {
    public StartPaddingFunction() {
        super(1);
    }

    @Override
    public Integer invoke(List<? extends Field2<? extends Object>> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // left padding
        Integer leftPadding = (Integer) list.get(0).peek();
        Boolean isLinearized = (Boolean) list.get(1).peek();
        // screen width
        Integer screenWidth = (Integer) list.get(2).peek();
        // A null left padding throws NullPointerException instead of producing a value.
        if (leftPadding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Extra padding applies only when not linearized. Example: left 240 with a width under
        // dpToPx(600) gives 240 + dpToPx(8), and a linearized layout gives 240.
        return Integer.valueOf(
                leftPadding +
                        // extra padding
                        (!isLinearized.booleanValue()
                                ? Dimens.dpToPx(screenWidth.intValue() < Dimens.dpToPx(600) ? 8 : 16)
                                : 0)
        );
    }
}
