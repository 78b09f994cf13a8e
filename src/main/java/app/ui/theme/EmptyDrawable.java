/*
 * Drawable that draws nothing and ignores alpha and color filters. It reports a translucent format
 * and a rectangular outline equal to its bounds.
 */
package app.ui.theme;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class EmptyDrawable extends Drawable {

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void getOutline(Outline outline) {
        // The outline follows the current bounds, so outline-based shadow or clipping still uses
        // the drawable's rectangle.
        outline.setRect(getBounds());
    }
}
