/*
 * Builds the row view for account entries: one shared instance turns a Context into a HeaderBar
 * with the default background style, and UserPickerView uses it as the view factory of its account
 * ViewType.
 */
package app.account;

import app.ui.util.ViewStyles;
import android.content.Context;

import app.ui.gallery.HeaderBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonViewFactory extends Lambda<HeaderBar> implements Function1<Context, HeaderBar> {
    public static final ButtonViewFactory instance = new ButtonViewFactory();

    @Override
    public final HeaderBar invoke(final Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        final HeaderBar result = new HeaderBar(context);
        ViewStyles.applyBackgroundStyleWithDefaults(result, null, 2);
        return result;
    }

    public ButtonViewFactory() {
        super(1);
    }
}
