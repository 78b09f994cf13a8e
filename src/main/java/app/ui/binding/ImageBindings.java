/*
 * Collects the bindings that attach observable images and texts to views. The static block builds
 * constant image observables from color drawables, and the image methods pass the placeholder,
 * loading and error ones on to ImageViewExtensions, along with the view, its image and its
 * transformation. Text methods map the text's signal flow through TextStateMapper or
 * TextAlphaMapper and store the result under BindingKeys.TEXT. notLoadedPlaceholder turns a
 * Loading or Error signal into a FadingPlaceholderDrawable, which getNotLoadedDrawable and the
 * text mappers show while a value is missing. Many methods take a mask whose value-2 bit swaps the
 * passed argument for a default.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base2.BaseApplication;
import app.data.async.Error;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.Observable;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.dataflow.Field2;
import app.ui.observe.ViewObservables;
import app.image.request.Image2;
import app.image.request.Transformation2;
import app.image.source.DrawableSource;
import app.cache.memory.ImageViewExtensions;
import app.menu.icons.ImageAttributesKt;
import fema.moviesfad.R;
import app.ui.util.ColorUtils;
import view.binding.BindingKeys;
import view.binding.ViewBindings;
import view.binding.ViewProperty;
import view.binding.ViewBindingsKt;
import view.binding.ViewStatesKt;
import app.view.binding.ViewForegroundGetter;
import app.view.binding.ViewForegroundSetter;
import app.view.main.Rect2;
import kotlin.NoWhenBranchMatchedException;

/**
 * Image and text bindings shared by the app's views.
 */
public final class ImageBindings {
    public static final Observable<Image2> placeholderImage;
    public static final Observable<Image2> loadingImage;
    public static final Observable<Image2> errorImage;
    public static final Observable<Image2> defaultImage;
    /** The placeholder and error images, under the names other callers read. */
    public static final Observable<Image2> defaultPlaceholder, defaultError;

    static {
        // The color constant here is the one notLoadedPlaceholder uses for Error, given alpha 48
        // for the static image.
        int placeholderColor = ColorUtils.withAlpha(1627324522, 48);
        ColorDrawable placeholderDrawable = new ColorDrawable(placeholderColor);
        placeholderImage = FlowKt.attributeOfValue(new DrawableSource(placeholderDrawable).asImage());
        // Same pairing: the constant of the pulsing Loading placeholder, with alpha 48.
        int loadingColor = ColorUtils.withAlpha(1619823756, 48);
        ColorDrawable loadingDrawable = new ColorDrawable(loadingColor);
        loadingImage = FlowKt.attributeOfValue(new DrawableSource(loadingDrawable).asImage());
        // Error reuses the loading observable, so a failed image looks like one still loading.
        errorImage = loadingImage;
        BaseApplication application = BaseApplication.get();
        int red = ColorUtils.getColor(application, R.color.md_red_500);
        ColorDrawable redDrawable = new ColorDrawable(red);
        FlowKt.attributeOfValue(new DrawableSource(redDrawable).asImage());
        BaseApplication application1 = BaseApplication.get();
        // The accent color is read once, at class initialization, and kept in a static final, so
        // later theme changes do not reach defaultImage.
        int accentColor = ColorUtils.getAccentColor(application1);
        ColorDrawable accentDrawable = new ColorDrawable(accentColor);
        defaultImage = FlowKt.attributeOfValue(new DrawableSource(accentDrawable).asImage());
        // Aliases of the same observables, not copies.
        defaultPlaceholder = placeholderImage;
        defaultError = errorImage;
    }

    public static final void setCustomResolutionImage(ImageView view, Observable<? extends Image2> image,
            Observable<? extends Transformation2> transformation, Field2<Rect2> bounds) {
        Context context = view.getContext();
        // Builds a result from the image, the view's attached-to-window observable, the target
        // bounds, the transformation and the three fallback images, then turns it into the view's
        // image state.
        ViewBindings.setImageViewState(view,
                ImageViewExtensions.toViewState(ImageViewExtensions.toResult(image, context,
                        ViewObservables.attachedToWindow(view), bounds, (Observable) transformation, placeholderImage,
                        loadingImage, errorImage), 200));
    }

    /** Uses the default transformation when bit 2 of {@code mask} is set. */
    public static void setCustomResolutionImageWithDefaults(ImageView view, Observable image,
            Observable transformation, Field2 width, Field2 height, int mask) {
        // Example: mask 2 or 3 gives NULL_STATE; mask 0 or 1 keeps the passed transformation.
        Observable resolvedTransformation = (mask & 2) != 0 ? ConstantValueState.NULL_STATE : transformation;
        Context context = view.getContext();
        ViewBindings.setImageViewState(view,
                ImageViewExtensions.toViewState(ImageViewExtensions.toResult(image, context,
                        ViewObservables.attachedToWindow(view), width, height, resolvedTransformation,
                        placeholderImage, loadingImage, errorImage), 200));
    }

    /** Uses the default transformation when bit 2 of {@code mask} is set. */
    public static void setEntityImageWithDefaults(ImageView view, Observable image, Observable transformation,
            int mask) {
        Observable resolvedTransformation = (mask & 2) != 0 ? ConstantValueState.NULL_STATE : transformation;
        // The image observable is first wrapped by toImageAttribute before it takes the common
        // setImage path.
        setImage(view, ImageAttributesKt.toImageAttribute(image), resolvedTransformation);
    }

    public static final void setImage(ImageView view, Observable<? extends Image2> image,
            Observable<? extends Transformation2> transformation) {
        // Raw casts let the wildcard observables pass to ImageViewExtensions.setImage along with
        // the three fallback images.
        ImageViewExtensions.setImage(view, (Observable) image, (Observable) transformation, placeholderImage, loadingImage,
                errorImage);
    }

    /** Uses the default transformation when bit 2 of {@code mask} is set. */
    public static void setImageWithDefaults(ImageView view, Observable image, Observable transformation,
            int mask) {
        Observable resolvedTransformation = (mask & 2) != 0 ? ConstantValueState.NULL_STATE : transformation;
        setImage(view, image, resolvedTransformation);
    }

    /** The same as setImageValueWithDefaults: a fixed image (MainScreenBase's drawer icons). */
    public static void setImage(ImageView view, Image2 image, Transformation2 transformation, int mask) {
        setImageValueWithDefaults(view, image, transformation, mask);
    }

    /** Uses no transformation when bit 2 of {@code mask} is set. */
    public static void setImageValueWithDefaults(ImageView view, Image2 image, Transformation2 transformation,
            int mask) {
        // Unlike the observable variants, mask 2 gives an observable of null, not
        // ConstantValueState.NULL_STATE.
        setImage(view, FlowKt.attributeOfValue(image), FlowKt.attributeOfValue((mask & 2) != 0 ? null : transformation));
    }

    /**
     * Shows the not-loaded placeholder of {@code attribute} as foreground where views support
     * one (API 23+), else as background.
     */
    public static final void setNotLoadedForegroundOrBackground(View view, Observable<?> attribute) {
        // View foregrounds exist only from API 23, so older devices fall back to the background
        // slot.
        if (Build.VERSION.SDK_INT >= 23) {
            Field2 foreground = getNotLoadedDrawable(attribute, view);
            // The foreground is bound through a ViewProperty built from the drawable field and the
            // foreground getter and setter.
            ViewStatesKt.states(view).setState(BindingKeys.FOREGROUND, ViewProperty.create(BindingKeys.FOREGROUND,
                    foreground, ViewForegroundGetter.INSTANCE, ViewForegroundSetter.INSTANCE));
        } else {
            ViewBindings.setBackground(view, getNotLoadedDrawable(attribute, view));
        }
    }

    public static final void setText(TextView view, Observable<? extends CharSequence> text, boolean fadeIn) {
        // Null base state, and the same TextView for the loading and error placeholders; fadeIn
        // reaches the mapper as its flag that hides the view on empty text.
        Field2 textState = text.asFlow().map(new TextStateMapper(null, view, view, fadeIn));
        ViewStatesKt.states(view).putState(BindingKeys.TEXT, textState);
    }

    /** Fades the text in once it is loaded. */
    public static void setTextAnimatingAlphaWithDefaults(TextView view, Observable text, boolean animate,
            int mask) {
        boolean resolvedAnimate = (mask & 2) != 0 ? false : animate;
        // Alpha driven by text.isReady(), mapped between 0 and 1; it is the base that every mapped
        // state merges into.
        ViewProperty<View> alpha = ViewBindingsKt.alphaBinding(
                FlowKt.betweenValues(text.isReady(), 0.0F, 1.0F), true);
        // resolvedAnimate becomes the mapper's flag for hiding the view on empty text.
        Field2 textState = text.asFlow().map(new TextAlphaMapper(alpha, view, resolvedAnimate));
        ViewStatesKt.states(view).putState(BindingKeys.TEXT, textState);
    }

    /**
     * Drawable for {@code attribute} while it is not loaded: pulsing while loading, static on
     * error and none once loaded.
     */
    public static final Field2<Drawable> getNotLoadedDrawable(Observable<?> attribute, View view) {
        // Each signal yields a new drawable whose fade starts again from zero, because a fresh
        // instance has startTime 0; a Loaded signal yields null.
        return attribute.asFlow().map(signal -> notLoadedPlaceholder(signal, view));
    }

    public static final void setImageValue(ImageView view, Image2 image) {
        // Mask 2 drops the transformation, so the image is bound with an observable of null.
        setImageValueWithDefaults(view, image, null, 2);
    }

    public static final void setText(TextView view, Observable<? extends CharSequence> text) {
        // With mask 2, fadeIn ends up false regardless of the argument.
        setTextWithDefaults(view, text, false, 2);
    }

    public static void setTextWithDefaults(TextView view, Observable text, boolean fadeIn, int mask) {
        // Example: mask 2 gives false; mask 0 passes fadeIn on.
        setText(view, text, (mask & 2) != 0 ? false : fadeIn);
    }

    /** setImageWithDefaults under the names other callers use. */
    /** A poster image, with the defaults of setImageWithDefaults. */
    public static void setPosterDefaults(ImageView view, Observable image, Observable transformation, int mask) {
        // Same as setImageWithDefaults; mask 2 swaps the transformation for NULL_STATE.
        setImageWithDefaults(view, image, transformation, mask);
    }

    public static void setImageDefaults(ImageView view, Observable image, Observable transformation, int mask) {
        setImageWithDefaults(view, image, transformation, mask);
    }

    public static void setImageDefaults$default(ImageView view, Observable image, Observable transformation, int mask) {
        // Identical to setImageDefaults.
        setImageWithDefaults(view, image, transformation, mask);
    }

    /** setImageValueWithDefaults under the name other callers use. */
    public static void setImageOrDefault(ImageView view, Image2 image, Transformation2 transformation, int mask) {
        // Forwards unchanged to setImageValueWithDefaults.
        setImageValueWithDefaults(view, image, transformation, mask);
    }

    /** setTextWithDefaults, in the form with the mask that other callers use. */
    public static void setText(TextView view, Observable text, boolean fadeIn, int mask) {
        setTextWithDefaults(view, text, fadeIn, mask);
    }

    public static void setTextWithDefaults$default(TextView view, Observable text, boolean fadeIn, int mask) {
        // Forwards unchanged, mask included.
        setTextWithDefaults(view, text, fadeIn, mask);
    }

    /** The form of setText that Java callers of bindText use; bit 2 of mask leaves fadeIn off. */
    public static void bindText(TextView view, Observable text, boolean fadeIn, int mask) {
        setTextWithDefaults(view, text, fadeIn, mask);
    }

    /** Maps a signal to the placeholder shown while the value is not loaded. */
    public static final FadingPlaceholderDrawable notLoadedPlaceholder(Signal<?> signal, View view) {
        FadingPlaceholderDrawable drawable;
        if (signal instanceof Loading) {
            // Loading: a pulsing placeholder in the loading color constant.
            drawable = new FadingPlaceholderDrawable(view, true, 1619823756);
        } else if (signal instanceof Error) {
            // Error: a static placeholder that fades in once and stops redrawing after 750 ms.
            drawable = new FadingPlaceholderDrawable(view, false, 1627324522);
        } else {
            if (!(signal instanceof Loaded)) {
                // Any other Signal subtype throws, so a new subtype must be handled here.
                throw new NoWhenBranchMatchedException();
            }
            // Loaded: null, so no placeholder drawable is supplied.
            drawable = null;
        }
        return drawable;
    }
}
