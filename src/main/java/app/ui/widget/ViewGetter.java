/*
 * Supplier that returns the view given to its constructor, the same instance on every get call.
 */
package app.ui.widget;

import android.view.View;

import app.util.function.Supplier;

public final class ViewGetter implements Supplier {
    public final View view;

    public ViewGetter(View view) {
        this.view = view;
    }

    @Override // app.util.function.Supplier
    public final View get() {
        return this.view;
    }
}
