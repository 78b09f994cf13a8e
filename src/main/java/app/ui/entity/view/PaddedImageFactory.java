/*
 * Lazily invoked factory for a TintableIcon's default icon. It creates an image view through the
 * row's view factory, fits the image to the center with 12dp padding on every side, then runs the
 * provider's action on the view before returning it.
 */
package app.ui.entity.view;

import android.view.View;
import android.widget.ImageView;

import app.util.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

public final class PaddedImageFactory extends Lambda<ImageView> implements Function0<ImageView> {
    public final TintableIcon item;

    public PaddedImageFactory(TintableIcon item) {
        super(0);
        this.item = item;
    }

    @Override
    public ImageView invoke() {
        PrefetchViewFactory factory = ViewFactoryKt.fromView(this.item).newImageView();
        ViewFactoryProvider provider = factory.viewCreator;
        View view = (View) factory.creator.invoke(provider.context);
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The same 12dp value, converted to pixels for this view, is used for all four sides.
        int px = ViewUtils.dpToPx(imageView, 12);
        imageView.setPadding(px, px, px, px);
        // The provider's action runs after the scale type and padding are set, so it sees the
        // fully configured view.
        provider.action.invoke(view);

        return imageView;
    }
}
