/*
 * Builds a plain platform LinearLayout from a Context; the single shared instance is the creator
 * passed to the linear layout pool.
 */
package app.view.pool;

import android.content.Context;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LinearLayoutCreator extends Lambda<LinearLayout> implements Function1<Context, LinearLayout> {
    public static final LinearLayoutCreator INSTANCE = new LinearLayoutCreator();

    public LinearLayoutCreator() {
        super(1);
    }

    @Override
    public LinearLayout invoke(Context context) {
        return new LinearLayout(context);
    }
}
