/*
 * Computes a vote button colour from a base colour and a Boolean signal, with owner being the
 * VoteButtonsView whose context resolves theme colours. Variant 0 switches to green only when the
 * signal is Loaded with true, and variant 1 switches to red only when it is Loaded with false. In
 * every other case, including a signal that is not Loaded, the base colour passes through.
 */
package unnamed;

import android.content.Context;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.account.Colors;
import app.review.ui.VoteButtonsView;
import app.ui.util.ColorUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusColorPicker extends Lambda<Integer> implements Function2<Integer, Signal<? extends Boolean>, Integer> {
    public final int variant;
    /**
     * Cast to VoteButtonsView only when a colour must be resolved, so a wrong type fails at that
     * point with ClassCastException.
     */
    public final Object owner;

    public StatusColorPicker(int variant, Object owner) {
        super(2);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Integer invoke(Integer obj, Signal<? extends Boolean> signal) {
        int i = this.variant;
        if (i == 0) {
            int intValue = ((Number) obj).intValue();
            Intrinsics.checkNotNullParameter(signal, "mine");
            // For example, a Loaded(true) signal turns the base colour into md_green_600, while
            // Loaded(false) or an unloaded signal keeps the base colour.
            if ((signal instanceof Loaded) && Intrinsics.areEqual((Boolean) ((Loaded) signal).value, Boolean.TRUE)) {
                Context context = ((VoteButtonsView) this.owner).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                intValue = ColorUtils.resolveColor(context, Colors.md_green_600);
            }
            return Integer.valueOf(intValue);
        } else if (i == 1) {
            int intValue2 = ((Number) obj).intValue();
            Intrinsics.checkNotNullParameter(signal, "mine");
            if ((signal instanceof Loaded) && Intrinsics.areEqual((Boolean) ((Loaded) signal).value, Boolean.FALSE)) {
                Context context2 = ((VoteButtonsView) this.owner).getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                intValue2 = ColorUtils.resolveColor(context2, Colors.md_red_600);
            }
            return Integer.valueOf(intValue2);
        } else {
            throw null;
        }
    }
}
