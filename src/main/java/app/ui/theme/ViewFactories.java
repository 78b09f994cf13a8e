/*
 * Two static view pools, created with 10 and 30, one for MatrixImageViews and one for small text
 * views, each building views through its factory's INSTANCE. The getters wrap one of these pools
 * in an image or text view factory for a given provider. Each call returns a new wrapper around
 * the same pool.
 */
package app.ui.theme;

import android.widget.TextView;

import app.ui.widget.MatrixImageView;

import ui.view.factory.ImageViewFactory;
import ui.view.factory.TextViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.view.pool.ViewPool;

public final class ViewFactories {
    /**
     * Static, so every factory returned below wraps one of these same two pools for the life of
     * the process.
     */
    public static final ViewPool<MatrixImageView> imageFxFactory = new ViewPool<>(10, ImageFxViewFactory.INSTANCE);
    public static final ViewPool<TextView> smallTextFactory = new ViewPool<>(30, SmallTextViewFactory.INSTANCE);

    public static final ImageViewFactory<MatrixImageView> getImageFX(ViewFactoryProvider provider) {
        return new ImageViewFactory<>(provider, imageFxFactory);
    }

    public static final TextViewFactory<TextView> getSmallText(ViewFactoryProvider provider) {
        return new TextViewFactory<>(provider, smallTextFactory);
    }

    /** The shared small-text pool, under the name other callers read. */
    public static final ViewPool<TextView> SMALL_TEXT_PREFETCHER = smallTextFactory;

    /** getSmallText and getImageFX, under the names other callers use. */
    public static final TextViewFactory<TextView> smallText(ViewFactoryProvider provider) {
        return getSmallText(provider);
    }

    public static final ImageViewFactory<MatrixImageView> imageFx(ViewFactoryProvider provider) {
        return getImageFX(provider);
    }
}
