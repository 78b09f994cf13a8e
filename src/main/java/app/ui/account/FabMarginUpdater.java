/*
 * Callback that positions a floating action button above a bottom inset of changing height. It
 * does this by rewriting the stored margin params and requesting a new layout.
 */
package app.ui.account;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.util.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FabMarginUpdater extends Lambda<Unit> implements Function2<FloatingActionButton, Integer, Unit> {
    public final ViewGroup.MarginLayoutParams params;

    public FabMarginUpdater(ViewGroup.MarginLayoutParams params) {
        super(2);
        this.params = params;
    }

    @Override
    public final Unit invoke(FloatingActionButton $receiver, Integer nh) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The height arrives boxed and is unboxed in the addition below, so a null value is
        // rejected here first.
        Intrinsics.checkNotNullExpressionValue(nh, "nh");
        // The side margins are fixed at DP16 and the bottom margin grows with the height; for
        // example, nh = 100 gives a bottom margin of 100 + DP24.
        this.params.setMargins(Dimens.DP16, 0, Dimens.DP16, nh + Dimens.DP24);
        // Changing the params object in place does not lay the view out again, so a layout pass is
        // requested explicitly.
        $receiver.requestLayout();
        return Unit.INSTANCE;
    }
}
