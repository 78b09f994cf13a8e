/*
 * Builds a new AnimableTextView for a context, with no attribute set and android's
 * textAppearanceSmall passed as the default style attribute; ViewFactories gives its shared
 * INSTANCE to the small-text pool.
 */
package app.ui.theme;

import android.content.Context;

import com.syvorix.android.design.view.AnimableTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SmallTextViewFactory extends Lambda<AnimableTextView> implements Function1<Context, AnimableTextView> {
    public static final SmallTextViewFactory INSTANCE = new SmallTextViewFactory();

    @Override
    public AnimableTextView invoke(Context context) {
        return new AnimableTextView(context, null, android.R.attr.textAppearanceSmall);
    }

    public SmallTextViewFactory() {
        super(1);
    }
}
