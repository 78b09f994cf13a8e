/*
 * Adapts a Kotlin no-argument function to an Android click listener, so a click runs the function
 * and discards its result.
 */
package app.calendar.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickAdapter implements View.OnClickListener {
    public final Function0 action;

    public ClickAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        this.action.invoke();
    }
}
