/*
 * A zero-argument function tied to one ConsumedOptionsView; each invoke returns whatever that
 * view's createIcon$default helper builds.
 */
package app.ui.consumption2;

import app.ui.aspectratio.AspectRatioView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewFactory extends Lambda<AspectRatioView> implements Function0<AspectRatioView> {
    public final ConsumedOptionsView attributes;

    @Override
    public AspectRatioView invoke() {
        // creates the icon view with default arguments
        return ConsumedOptionsView.createIcon$default(attributes, false, 1, null);
    }

    public DefaultViewFactory(ConsumedOptionsView consumedOptionsView) {
        // Arity zero for the Lambda base.
        super(0);
        this.attributes = consumedOptionsView;
    }
}
