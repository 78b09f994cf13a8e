/*
 * Creates a text view for the given context through AttributeArrayAdapter and applies the default
 * background style before returning it. A shared INSTANCE is provided because the factory holds no
 * state.
 */
package app.external;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.widget.TextView;

import app.menu.icons.AttributeArrayAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreateTextViewFactory extends Lambda<TextView> implements Function1<Context, TextView> {
    public static final CreateTextViewFactory INSTANCE = new CreateTextViewFactory();

    public CreateTextViewFactory() {
        super(1);
    }

    @Override
    public TextView invoke(Context ctx) {
        TextView textView = AttributeArrayAdapter.createTextView(ctx);
        ViewStyles.applyBackgroundStyleWithDefaults(textView, null, 2);
        return textView;
    }
}
