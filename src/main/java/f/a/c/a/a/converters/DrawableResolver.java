/*
 * Turns an optional drawable resource id into a Drawable, loaded through the resources of the
 * image view given at construction.
 */
package f.a.c.a.a.converters;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Converts drawable id to a [Drawable] using [ImageView] resources.
 */
public final class DrawableResolver extends Lambda<Drawable> implements Function1<Integer, Drawable> {
    /**
     * Only this view's resources are used; the view itself is never changed.
     */
    public final ImageView imageView;

    public DrawableResolver(ImageView imageView) {
        super(1);
        this.imageView = imageView;
    }

    @Override
    public Drawable invoke(final Integer integer) {
        Drawable drawable = null;
        if(integer != null) {
            // From API 21 the two-argument overload is used with a null theme, and older versions
            // use the one-argument form. An unknown id throws Resources.NotFoundException, while a
            // null id yields null.
            drawable = android.os.Build.VERSION.SDK_INT >= 21 ? this.imageView.getResources().getDrawable(integer, null) : this.imageView.getResources().getDrawable(integer);
        }
        return drawable;
    }
}
