/*
 * Binds an observable image into an ImageView and picks the transformation from Flags.enabled at
 * call time. When the flag is set, it uses a constant observable holding an IgnoreTransformation
 * around a BlurTransformation; otherwise it uses ConstantValueState.NULL_STATE.
 * ImageBindings.setImage then receives both the image and the transformation observables for the
 * view.
 */
package app.core;

import android.widget.ImageView;

import app.ui.binding.ImageBindings;
import app.base2.BaseApplication;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.image.transform.BlurTransformation;
import app.image.transform.IgnoreTransformation;
import app.image.request.Image2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PosterImageBinder extends Lambda<Unit> implements Function2<ImageView, Observable<? extends Image2>, Unit> {
    public static final PosterImageBinder INSTANCE = new PosterImageBinder();

    public PosterImageBinder() {
        super(2);
    }

    @Override
    public Unit invoke(ImageView imageView, Observable<? extends Image2> observable) {
        Intrinsics.checkNotNullParameter(imageView, "$receiver");
        Intrinsics.checkNotNullParameter(observable, "it");
        // The flag is read once per call, so changing Flags.enabled later does not affect views
        // already bound.
        boolean enabled = Flags.enabled;
        Observable transformation;
        if (enabled) {
            IgnoreTransformation ignoreTransformation;
            if (enabled) {
                BaseApplication baseApplication = BaseApplication.get();
                Intrinsics.checkNotNullExpressionValue(baseApplication, "BaseApplication.get()");
                // A new blur transformation is built with the application context on every call.
                // It is not shared between views.
                ignoreTransformation = new IgnoreTransformation(new BlurTransformation(baseApplication, 15, 2, 0.0f, 8));
            } else {
                ignoreTransformation = null;
            }
            transformation = FlowKt.attributeOfValue(ignoreTransformation);
        } else {
            transformation = ConstantValueState.NULL_STATE;
        }
        ImageBindings.setImage(imageView, observable, transformation);
        return Unit.INSTANCE;
    }
}
