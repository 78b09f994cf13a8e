/*
 * Turns a click handler into a view click listener through ViewUtils; a null handler maps to a
 * null listener, so the view gets no listener.
 */
package app.ui.binding.display;

import android.view.View;

import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ClickListenerMapper extends Lambda<View.OnClickListener>
    implements Function2<WorkContext, ClickHandler, View.OnClickListener> {
    public static final ClickListenerMapper INSTANCE = new ClickListenerMapper();

    @Override
    public View.OnClickListener invoke(WorkContext context, ClickHandler handler) {
        return handler !=null ? ViewUtils.createClickListener(handler, false, 1, null) : null;
    }


    public ClickListenerMapper() {
        super(2);
    }
}
