/*
 * A zero-argument function bound to one ConsumedOptionsView; each invoke returns what that view's
 * createIcon$default helper builds, so it fits wherever a Function0 producing an AspectRatioView
 * is expected.
 */
package app.ui.consumption2;

import app.ui.aspectratio.AspectRatioView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FallbackViewFactory extends Lambda<AspectRatioView> implements Function0<AspectRatioView> {
    public final ConsumedOptionsView attributes;

    @Override
    public AspectRatioView invoke() {
        // creates the icon view with default arguments
        return ConsumedOptionsView.createIcon$default(attributes, false, 1, null);
    }

    public FallbackViewFactory(ConsumedOptionsView consumedOptionsView) {
        super(0);
        this.attributes = consumedOptionsView;
    }
}
