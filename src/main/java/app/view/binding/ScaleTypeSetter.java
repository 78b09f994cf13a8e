package app.view.binding;

import android.widget.ImageView;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;
import p3.Unit;

/**
 * A helper setter using [ImageView.setScaleType] method.
 */
public final class ScaleTypeSetter extends Lambda implements Function2<ImageView, ImageView.ScaleType, Unit> {
    public static final ScaleTypeSetter INSTANCE = new ScaleTypeSetter();

    public ScaleTypeSetter() {
        super(2);
    }

    public Unit invoke(ImageView receiver, ImageView.ScaleType it) {
        Intrinsics.f(receiver,"$receiver");
        // Both the receiver and the scale type go through Intrinsics.f before the view is changed.
        Intrinsics.f(it, "it");
        receiver.setScaleType(it);
        return Unit.a;
    }
}
