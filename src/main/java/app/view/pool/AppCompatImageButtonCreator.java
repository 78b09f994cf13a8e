/*
 * Builds a new AppCompat image button for a given Context with a null attribute set; the shared
 * instance is the creator that the image button pool is given.
 */
package app.view.pool;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCompatImageButtonCreator extends Lambda<AppCompatImageButton> implements Function1<Context, AppCompatImageButton> {
    public static final AppCompatImageButtonCreator INSTANCE = new AppCompatImageButtonCreator();

    public AppCompatImageButtonCreator() {
        super(1);
    }

    @Override
    public AppCompatImageButton invoke(Context context) {
        return new AppCompatImageButton(context, null);
    }
}
