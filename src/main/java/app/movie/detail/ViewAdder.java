/*
 * One-argument callback that adds each view it is given to a fixed parent, using one shared
 * layout-params object whose margins are reset before every add.
 */
package app.movie.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewAdder extends Lambda implements Function1 {
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams layoutParams;
    public final int margin;

    public ViewAdder(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams, int margin) {
        super(1);
        this.parent = viewGroup;
        this.layoutParams = layoutParams;
        this.margin = margin;
    }

    @Override
    public Unit invoke(Object obj) {
        View $receiver = (View) obj;
        Intrinsics.checkParameterIsNotNull($receiver, "it");
        ViewGroup viewGroup = this.parent;
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        ((LinearLayout.LayoutParams) layoutParams).setMargins(this.margin, 0, this.margin, this.margin);
        viewGroup.addView($receiver, layoutParams);
        return Unit.INSTANCE;
    }
}
