/*
 * Builds a plain platform RelativeLayout from a Context; the single shared instance is the creator
 * for the relative layout pool.
 */
package app.view.pool;

import android.content.Context;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RelativeLayoutCreator extends Lambda<RelativeLayout> implements Function1<Context, RelativeLayout> {
    public static final RelativeLayoutCreator INSTANCE = new RelativeLayoutCreator();

    public RelativeLayoutCreator() {
        super(1);
    }

    @Override
    public RelativeLayout invoke(Context context) {
        return new RelativeLayout(context);
    }
}
