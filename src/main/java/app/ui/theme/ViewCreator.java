/*
 * Creates a new ClipImageView for a given Context. DesignApplication uses the shared INSTANCE as
 * the factory for the image-view pool.
 */
package app.ui.theme;

import android.content.Context;

import app.ui.widget.ClipImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewCreator extends Lambda<ClipImageView> implements Function1<Context, ClipImageView> {
    public static final ViewCreator INSTANCE = new ViewCreator();

    public ViewCreator() {
        // The argument 1 is the arity of invoke, which takes a single Context.
        super(1);
    }

    @Override
    public ClipImageView invoke(Context context) {
        return new ClipImageView(context);
    }
}
