/*
 * Stateless two-argument function that maps an optional ClickHandler to a
 * View.OnLongClickListener; the WorkContext is only checked for null.
 */
package app.ui.card;

import android.view.View;

import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LongClickListenerFactory extends Lambda<View.OnLongClickListener> implements Function2<WorkContext, ClickHandler, View.OnLongClickListener> {
    public static final LongClickListenerFactory INSTANCE = new LongClickListenerFactory();

    public LongClickListenerFactory() {
        super(2);
    }

    @Override
    public View.OnLongClickListener invoke(WorkContext $receiver, ClickHandler clickHandler) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Null in gives null out; otherwise the handler builds the listener itself, with true
        // passed to createLongClickListener.
        return clickHandler == null ? null : clickHandler.createLongClickListener(true);
    }
}
