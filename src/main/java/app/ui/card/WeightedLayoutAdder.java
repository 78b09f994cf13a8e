/*
 * Attach callback for OpenOnAppRow's text column, invoked once the column and its texts are built.
 */
package app.ui.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WeightedLayoutAdder extends Lambda<Unit> implements Function1<View, Unit> {
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams params;

    // Adds the view so that it fills the remaining width of the row
    @Override
    public Unit invoke(View view) {
        ViewGroup group = parent;
        ViewGroup.LayoutParams layoutParams = params;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
        // Width 0 with weight 1 lets LinearLayout give this child all the width left after its
        // fixed-size siblings. The caller's params must be LinearLayout.LayoutParams and are
        // changed in place.
        linearParams.width = 0;
        linearParams.weight = 1.0F;
        group.addView(view, layoutParams);
        return Unit.INSTANCE;
    }

    public WeightedLayoutAdder(ViewGroup parent, ViewGroup.LayoutParams params) {
        super(1);
        this.parent = parent;
        this.params = params;
    }
}
