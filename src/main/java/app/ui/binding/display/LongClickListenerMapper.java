/*
 * Wraps each click listener in a ClickAsLongClickListener, so a long press does what a click does;
 * a null click listener maps to null and leaves no long-click listener.
 */
package app.ui.binding.display;

import android.view.View;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LongClickListenerMapper extends Lambda<View.OnLongClickListener>
        implements Function2<WorkContext, View.OnClickListener, View.OnLongClickListener> {
    public static final LongClickListenerMapper INSTANCE = new LongClickListenerMapper();

    @Override
    public View.OnLongClickListener invoke(WorkContext context,
            View.OnClickListener c) {

        return c == null ? null : new ClickAsLongClickListener(c);
    }

    public LongClickListenerMapper() {
        super(2);
    }
}
