/*
 * Creates a new AnimableTextView for a given Context. The shared INSTANCE is the factory that
 * DesignApplication hands to the text-view pool.
 */
package app.ui.theme;

import android.content.Context;

import com.syvorix.android.design.view.AnimableTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnimableTextViewFactory extends Lambda<AnimableTextView> implements Function1<Context, AnimableTextView> {
    public static final AnimableTextViewFactory INSTANCE = new AnimableTextViewFactory();

    public AnimableTextViewFactory() {
        // The argument 1 is the function's arity and matches the single Context parameter of
        // invoke.
        super(1);
    }

    @Override
    public AnimableTextView invoke(Context context) {
        return new AnimableTextView(context);
    }
}
