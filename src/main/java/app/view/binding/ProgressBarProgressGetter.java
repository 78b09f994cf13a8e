/*
 * Reads a ProgressBar's current progress as a boxed Integer. It is the read half paired with
 * ProgressBarProgressSetter, with one shared INSTANCE.
 */
package app.view.binding;

import android.widget.ProgressBar;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarProgressGetter extends Lambda<Integer> implements Function1<ProgressBar,
        Integer> {
    public static final ProgressBarProgressGetter INSTANCE = new ProgressBarProgressGetter();

    public ProgressBarProgressGetter() {
        super(1);
    }

    @Override
    public final Integer invoke(ProgressBar $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The int from getProgress is boxed on return, so callers never see null here.
        return $receiver.getProgress();
    }
}
