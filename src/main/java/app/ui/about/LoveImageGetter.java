/*
 * Image getter for Html.fromHtml that ignores the source name and returns the same inline drawable
 * resource for every image tag.
 */
package app.ui.about;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import app.core.DrawableIds;
import app.ui.util.Dimens;

public final class LoveImageGetter implements Html.ImageGetter {
    public LoveImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public final Drawable getDrawable(String source) {
        Drawable drawable = this.context.getResources()
                .getDrawable(DrawableIds.ic_fema_love_inline);
        // Html needs the drawable's bounds to lay it out, so it is set to an 18 sp square
        // converted to pixels, which keeps it in line with the text.
        int size = Dimens.spToPxInt(18);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    public final Context context;
}
