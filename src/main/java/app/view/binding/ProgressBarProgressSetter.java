/*
 * Writes a ProgressBar's progress through a Function2 returning Unit, taking the same boxed
 * Integer that ProgressBarProgressGetter returns.
 */
package app.view.binding;

import android.widget.ProgressBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarProgressSetter extends Lambda<Unit> implements Function2<ProgressBar,
        Integer, Unit> {
    public static final ProgressBarProgressSetter INSTANCE = new ProgressBarProgressSetter();

    public ProgressBarProgressSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(ProgressBar $receiver, Integer it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // ProgressBar clamps the value into its own range, so an out-of-range number does not
        // throw. A null it fails when unboxed.
        $receiver.setProgress(it);
        return Unit.INSTANCE;
    }
}
