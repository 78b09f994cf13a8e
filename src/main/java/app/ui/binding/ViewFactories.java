/*
 * Keeps three static view pools, each filled by its creator function, and wraps them in factories
 * for a ViewFactoryProvider. Each factory method returns a new factory on every call, but all
 * factories of one kind share the same static pool.
 */
package app.ui.binding;

import app.ui.aspectratio.AspectRatioView;
import app.ui.card2.BackdropItemView;
import app.ui.card2.ItemView;
import app.view.pool.ViewPool;
import kotlin.jvm.internal.Intrinsics;
import ui.view.factory.ImageViewFactory;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;

/**
 * Holds the view pools used to create list views, and the factories built on them.
 */
public final class ViewFactories {
    /**
     * Static, so every factory built by fixedRatioImage draws from this one pool while the class
     * is loaded.
     */
    public static final ViewPool<AspectRatioView> fixedRatioImagePool = new ViewPool<>(20, FixedRatioImageCreator.INSTANCE);
    public static final ViewPool<ItemView> materialButtonPool = new ViewPool<>(10, MaterialButtonCreator.INSTANCE);
    public static final ViewPool<BackdropItemView> materialButtonBackgroundPool = new ViewPool<>(10, MaterialButtonBackgroundCreator.INSTANCE);

    public static final ImageViewFactory<AspectRatioView> fixedRatioImage(ViewFactoryProvider provider) {
        Intrinsics.checkParameterIsNotNull(provider, "$this$fixedRatioImage");
        return new ImageViewFactory<>(provider, fixedRatioImagePool);
    }

    /**
     * Both button factories use the plain ViewFactory, while fixedRatioImage uses
     * ImageViewFactory.
     */
    public static final ViewFactory<ItemView> materialButton(ViewFactoryProvider provider) {
        Intrinsics.checkParameterIsNotNull(provider, "$this$materialButton");
        return new ViewFactory<>(provider, materialButtonPool);
    }

    public static final ViewFactory<BackdropItemView> materialButtonWithBackground(ViewFactoryProvider provider) {
        Intrinsics.checkParameterIsNotNull(provider, "$this$materialButtonWithBackground");
        return new ViewFactory<>(provider, materialButtonBackgroundPool);
    }
}
