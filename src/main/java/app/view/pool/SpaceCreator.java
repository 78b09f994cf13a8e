/*
 * Builds a platform Space from a Context; the shared instance is the creator for the space pool.
 */
package app.view.pool;

import android.content.Context;
import android.widget.Space;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpaceCreator extends Lambda<Space> implements Function1<Context, Space> {
    public static final SpaceCreator INSTANCE = new SpaceCreator();

    public SpaceCreator() {
        super(1);
    }

    @Override
    public Space invoke(Context context) {
        return new Space(context);
    }
}
