/*
 * Click listener that passes the clicked view to a stored function.
 */
package app.filter.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements View.OnClickListener {
    public final Function1 clickAction;

    public FunctionClickListener(final Function1 clickAction) {
        this.clickAction = clickAction;
    }

    @Override
    public final void onClick(final View view) {
        // A null return from the function throws from this check; otherwise the returned value is
        // discarded.
        Intrinsics.checkNotNullExpressionValue(this.clickAction.invoke(view), "invoke(...)");
    }
}
