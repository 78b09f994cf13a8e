/*
 * Deferred factory that builds a Displayer for Image2 values aimed at one fixed ImageView. Each
 * invoke wraps the view in an already-initialized lazy and asks iconProvider for the ViewProperty
 * to write. It then pairs them with the shared ThumbnailImageBinder in a new
 * ViewAttributeDisplayer.
 */
package app.core;

import android.widget.ImageView;

import app.entity.display2.Displayer;
import app.ui.binding.display.ViewAttributeDisplayer;
import view.binding.ViewProperty;
import app.image.request.Image2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawerIconFactory extends Lambda<Displayer<? super Image2>> implements Function0<Displayer<? super Image2>> {

    public final ImageView view;
    public final Function0 iconProvider;

    @Override
    public Displayer<? super Image2> invoke() {
        ImageView imageView = this.view;
        kotlin.InitializedLazyImpl lazyView = new kotlin.InitializedLazyImpl<>(imageView);
        // iconProvider is called again on every invoke, and its result must be a ViewProperty or
        // this cast throws ClassCastException.
        ViewProperty property = (ViewProperty) this.iconProvider.invoke();
        ThumbnailImageBinder binder = ThumbnailImageBinder.INSTANCE;
        return (Displayer) (new ViewAttributeDisplayer(lazyView, property, binder));
    }

    public DrawerIconFactory(ImageView view, Function0 iconProvider) {
        super(0);
        this.view = view;
        this.iconProvider = iconProvider;
    }
}
