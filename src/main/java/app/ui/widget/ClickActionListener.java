/*
 * Adapts a Kotlin no-argument function to View.OnClickListener: each click invokes the stored
 * action and ignores which view was clicked.
 */
package app.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements View.OnClickListener {

    public final Function0 action;

    public ClickActionListener(Function0 aVar) {
        this.action = aVar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.action.invoke();
    }
}
