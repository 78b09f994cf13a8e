/*
 * Creates a HeaderBar for a given Context and styles it before returning it. The image tint goes
 * on its logo and the background style on the bar itself, both with default arguments.
 */
package app.filter.ui;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.widget.ImageView;

import app.ui.gallery.HeaderBar;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogoViewFactory extends Lambda<HeaderBar> implements Function1<Context, HeaderBar> {

    public static final LogoViewFactory INSTANCE = new LogoViewFactory();

    public LogoViewFactory() {
        super(1);
    }

    @Override
    public HeaderBar invoke(Context ctx) {
        HeaderBar headerBar = new HeaderBar(ctx);
        // The logo field's value is cast to ImageView, so it must hold one when this runs.
        ViewStyles.applyImageTintWithDefaults((ImageView) headerBar.getLogo().getValue(), null, 2);
        ViewStyles.applyBackgroundStyleWithDefaults(headerBar, null, 2);
        return headerBar;
    }
}
