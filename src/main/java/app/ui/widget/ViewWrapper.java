/*
 * Supplier that returns the view given to its constructor, the same instance on every get call.
 */
package app.ui.widget;

import android.view.View;

import app.util.function.Supplier;

public final class ViewWrapper implements Supplier {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    @Override // app.util.function.Supplier
    public final View get() {
        return this.view;
    }
}
