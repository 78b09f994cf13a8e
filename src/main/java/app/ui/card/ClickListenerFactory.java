/*
 * Stateless two-argument function that turns an optional ClickHandler into a View.OnClickListener;
 * the WorkContext is only checked for null.
 */
package app.ui.card;

import android.view.View;

import app.data.async.WorkContext;
import app.menu.icons.ClickHandler;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickListenerFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, ClickHandler, View.OnClickListener> {
    public static final ClickListenerFactory INSTANCE = new ClickListenerFactory();

    public ClickListenerFactory() {
        super(2);
    }

    @Override
    public View.OnClickListener invoke(WorkContext $receiver, ClickHandler clickHandler) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // A null handler gives a null listener rather than a no-op one, so the view is left
        // without a click listener; otherwise ViewUtils.createClickListener builds the listener
        // from the handler.
        return clickHandler != null ? ViewUtils.createClickListener(clickHandler, false, 1, null) : null;
    }
}
