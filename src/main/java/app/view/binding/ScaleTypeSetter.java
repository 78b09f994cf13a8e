package app.view.binding;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A helper setter using [ImageView.setScaleType] method.
 */
public final class ScaleTypeSetter extends Lambda<Unit> implements Function2<ImageView, ImageView.ScaleType, Unit> {
    public static final ScaleTypeSetter INSTANCE = new ScaleTypeSetter();

    public ScaleTypeSetter() {
        super(2);
    }

    public Unit invoke(ImageView receiver, ImageView.ScaleType it) {
        Intrinsics.checkParameterIsNotNull(receiver,"$receiver");
        // Both the receiver and the scale type go through Intrinsics.checkParameterIsNotNull before the view is changed.
        Intrinsics.checkParameterIsNotNull(it, "it");
        receiver.setScaleType(it);
        return Unit.INSTANCE;
    }
}
