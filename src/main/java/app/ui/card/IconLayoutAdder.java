/*
 * Attach callback for OpenOnAppRow's view factories: it receives a created icon view and adds it
 * to the row. The fields are held as plain objects and cast at call time. parent must therefore be
 * a ViewGroup, params a LinearLayout.LayoutParams, and row an OpenOnAppRow.
 */
package app.ui.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class IconLayoutAdder extends Lambda<Unit> implements Function1<View, Unit> {
    public final int variant;
    public final Object parent;
    public final Object params;
    public final Object row;

    // Both variants give the view a 48dp square before adding it to the parent
    @Override
    public final Unit invoke(View view) {
        int i = variant;
        // OpenOnAppRow passes 0 for the leading app icon and 1 for the trailing launch icon. Both
        // branches do the same work, and any other value throws.
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ViewGroup group = (ViewGroup) parent;
            ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) params;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
            // The row supplies the context for the dp conversion. The caller's params object is
            // changed in place before addView.
            linearParams.width = ViewUtils.dpToPx((OpenOnAppRow) row, 48);
            linearParams.height = ViewUtils.dpToPx((OpenOnAppRow) row, 48);
            group.addView(view, layoutParams);
            return Unit.INSTANCE;
        }
        ViewGroup group = (ViewGroup) parent;
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) params;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
        linearParams.width = ViewUtils.dpToPx((OpenOnAppRow) row, 48);
        linearParams.height = ViewUtils.dpToPx((OpenOnAppRow) row, 48);
        group.addView(view, layoutParams);
        return Unit.INSTANCE;
    }

    public IconLayoutAdder(int variant, Object parent, Object params, Object row) {
        super(1);
        this.variant = variant;
        this.parent = parent;
        this.params = params;
        this.row = row;
    }
}
