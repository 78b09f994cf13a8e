/*
 * Creates a new ProgressStatView2 for the given context on each call, serving as a context-to-view
 * function. The shared instance holds no state.
 */
package app.stats.summary;

import android.content.Context;
import app.stats.view.ProgressStatView2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatViewFactory extends Lambda<ProgressStatView2> implements Function1<Context, ProgressStatView2> {
    public static final StatViewFactory INSTANCE = new StatViewFactory();

    public StatViewFactory() {
        super(1);
    }

    @Override
    public ProgressStatView2 invoke(Context context) {
        return new ProgressStatView2(context);
    }
}
