/*
 * Frame layout that keeps one caller's view at the bottom of the drawing order, under two
 * full-size overlays built in the constructor. The first overlay is a translucent black fill. The
 * second has a background that follows the default scheme's scrim color, mapped through
 * ColorDrawableFactory. setWrappedView swaps the content at index 0, and setToolbar adds a view
 * above everything.
 */
package app.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.util.ColorScheme;
import view.binding.ViewBindingsKt;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedViewLayout<V extends View> extends FrameLayout {
    public V wrappedView;

    public final V getWrappedView() {
        return this.wrappedView;
    }

    public final void setToolbar(View view) {
        Intrinsics.checkParameterIsNotNull(view, "toolbar");
        // The toolbar is appended after the overlays, so it draws above them; each call adds
        // another view.
        super.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public final void setWrappedView(V v) {
        V v2 = this.wrappedView;
        if (v2 != null) {
            // The previous view is removed first so index 0 always holds exactly one wrapped view.
            super.removeView(v2);
        }
        this.wrappedView = v;
        super.addView(v, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public WrappedViewLayout(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View view = new View(getContext());
        // 536870912 is 0x20000000: black at alpha 32 of 255, about 12.5 percent.
        view.setBackgroundColor(536870912);
        super.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View view2 = new View(getContext());
        // The background drawable follows the scrim color field, so it changes when that color
        // does.
        ViewBindingsKt.setBackground(view2, ColorScheme.DefaultColorScheme.Colors.scrimColor.map(ColorDrawableFactory.INSTANCE));
        super.addView(view2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
    }
}
