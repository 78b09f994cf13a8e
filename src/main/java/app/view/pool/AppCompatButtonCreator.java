/*
 * Builds AppCompat buttons from a Context in one of two styles, picked by the variant held in each
 * of the two shared instances that the button pools use.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatButtonCreator extends Lambda<AppCompatButton> implements Function1<Context, AppCompatButton> {
    public static final AppCompatButtonCreator borderless = new AppCompatButtonCreator(0);
    public static final AppCompatButtonCreator plain = new AppCompatButtonCreator(1);

    // 0 creates a borderless button, 1 a plain one
    public final int variant;

    @Override
    public AppCompatButton invoke(Context context) {
        if (variant != 0) {
            if (variant != 1) {
                throw null;
            }
            return new AppCompatButton(context, null);
        }
        // Variant 0 lands here and passes the platform borderless button style attribute as the
        // default style.
        return new AppCompatButton(context, null, android.R.attr.borderlessButtonStyle);
    }

    public AppCompatButtonCreator(int variant) {
        // Arity 1 matches the single Context argument of invoke.
        super(1);
        this.variant = variant;
    }
}
