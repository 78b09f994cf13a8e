/*
 * Function object that, on each invoke, builds a new ViewAttributeDisplayer from the stored
 * ImageView, a holder property obtained from holderProvider at that moment, and ImageSetterAlt as
 * the setter.
 */
package app.ui.binding.display;

import android.widget.ImageView;

import app.image.request.Image2;
import view.binding.ViewProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creates some properties and objects we need whenever we create an image displayer. */
public final class ImageHolderFactory extends Lambda<ViewAttributeDisplayer<Image2, ImageView>> implements Function0<ViewAttributeDisplayer<Image2, ImageView>> {
    public final ImageView view;
    public final Function0 holderProvider;

    @Override
    public ViewAttributeDisplayer<Image2, ImageView> invoke() {
        ImageView view = this.view;
        // Wraps the already-known view in an initialized lazy, so nothing is computed later.
        kotlin.InitializedLazyImpl viewReference = new kotlin.InitializedLazyImpl<>(view);
        // The provider is called afresh on each invoke rather than once at construction.
        ViewProperty holder = (ViewProperty) holderProvider.invoke();
        ImageSetterAlt setter = ImageSetterAlt.INSTANCE;
        return new ViewAttributeDisplayer<>(viewReference, holder, setter);
    }

    public ImageHolderFactory(ImageView view, Function0 holderProvider) {
        super(0);
        this.view = view;
        this.holderProvider = holderProvider;
    }
}
