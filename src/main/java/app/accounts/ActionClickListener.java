/*
 * Adapts a Kotlin no-argument function into a View click listener that runs the function on every
 * click and ignores the clicked view.
 */
package app.accounts;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener
implements View.OnClickListener {
    public final Function0<Unit> action;

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }

    public ActionClickListener(Function0<Unit> a) {
        this.action = a;
    }
}
