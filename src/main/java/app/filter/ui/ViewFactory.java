/*
 * Builds each row view for the mode picker, a new HeaderBar with the default background style
 * applied; it is passed as the view factory to the adapter in VisibilityFilter.select, and
 * ItemBinder then fills the rows.
 */
package app.filter.ui;

import app.ui.util.ViewStyles;
import android.content.Context;

import app.ui.gallery.HeaderBar;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the row view used in the mode picker.
 */
public final class ViewFactory extends Lambda<HeaderBar> implements Function1<Context, HeaderBar> {
    public static final ViewFactory INSTANCE = new ViewFactory();

    public ViewFactory() {
        super(1);
    }

    @Override
    public HeaderBar invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        HeaderBar headerBar = new HeaderBar(context);
        ViewStyles.applyBackgroundStyleWithDefaults(headerBar, null, 2);
        return headerBar;
    }
}
