/*
 * Builds a new AppCompat image view for a given Context; the shared instance backs the image view
 * pool.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatImageViewCreator extends Lambda<AppCompatImageView> implements Function1<Context, AppCompatImageView> {
    public static final AppCompatImageViewCreator INSTANCE = new AppCompatImageViewCreator();

    public AppCompatImageViewCreator() {
        super(1);
    }

    @Override
    public AppCompatImageView invoke(Context context) {
        // A null attribute set and a zero default style attribute mean no theme style attribute is
        // looked up.
        return new AppCompatImageView(context, null, 0);
    }
}
