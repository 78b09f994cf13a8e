/*
 * Callback that adds a given view to a fixed parent using a shared params object. Before each add
 * it sets that object's height to 300 dp, converted to pixels against the given layout. Because
 * the params are changed in place, every view added through this callback shares that height, and
 * params must be LinearLayout.LayoutParams or the cast throws.
 */
package app.display.sync;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.CommonHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddViewToParent extends Lambda<Unit> implements Function1<View, Unit> {
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams params;
    public final LinearLayout layout;

    public AddViewToParent(ViewGroup parent, ViewGroup.LayoutParams params, LinearLayout layout) {
        super(1);
        this.parent = parent;
        this.params = params;
        this.layout = layout;
    }

    @Override
    public Unit invoke(View view) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "it");
        ((LinearLayout.LayoutParams) this.params).height = CommonHelpers.dpToPx(this.layout, 300);
        this.parent.addView(view, this.params);
        return Unit.INSTANCE;
    }
}
