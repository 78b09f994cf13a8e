/*
 * Reads a view's top padding as a boxed Integer. It is the read half paired with
 * ViewPaddingTopSetter, with one shared INSTANCE.
 */
package app.view.binding;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewPaddingTopGetter extends Lambda<Integer> implements Function1<View, Integer> {
    public static final ViewPaddingTopGetter INSTANCE = new ViewPaddingTopGetter();

    public ViewPaddingTopGetter() {
        super(1);
    }

    @Override
    public final Integer invoke(View $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Android reports this in pixels, and boxing means the result is never null.
        return $receiver.getPaddingTop();
    }
}
