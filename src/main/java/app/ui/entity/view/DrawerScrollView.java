/*
 * Abstract scroll view for a drawer container, holding one vertical LinearLayout that ends in a
 * weighted spacer and a divider. Content added later goes in before those footer views, so when
 * the content is short the spacer keeps the divider at the bottom. The background follows the
 * expanded field: no drawable while expanded, and a surface-colored drawable otherwise.
 */
package app.ui.entity.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import app.dataflow.Field2;
import app.dataflow.FieldFactory;
import app.dataflow.FieldOpsKt;
import app.dataflow.WritableField;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.stack2.ContainerListener;
import app.ui.theme.ThemeColors;
import app.ui.util.Dimens;
import view.binding.ViewBindingsKt;

public abstract class DrawerScrollView extends ScrollView implements ContainerListener {
    public final DrawerContainerLayout host;

    /**
     * Returns a field holding null when expanded, or else the surface color mapped to a
     * ColorDrawable. The flatMap in the background binding switches between the two as expanded
     * changes.
     */
    public static Field2 drawableFor(final Boolean expanded) {
        return expanded ?
                FieldOpsKt.fieldOf(null) :
                ThemeColors.surfaceColor.map((value) -> new ColorDrawable((Integer) value));
    }

    public final LinearLayout container;
    public final WritableField<Boolean> expanded = FieldFactory.wrapValue(false);

    /**
     * Number of trailing views that addContent keeps at the end. It starts at 2, for the spacer
     * and the divider added in the constructor.
     */
    public int footerCount = 2;

    public DrawerScrollView(DrawerContainerLayout host){
        super(host.getContext());
        this.host = host;

        setClickable(true);
        setFillViewport(true);
        setClipToPadding(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        Space space = new Space(getContext());
        space.setMinimumHeight(Dimens.DP40);
        // Height 0 with weight 1 lets the spacer take up leftover height, and it never shrinks
        // below 40dp.
        container.addView(space, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        container.addView(new DividerView(getContext()));

        // Transparent when expanded, surface color else
        ViewBindingsKt.setBackground(this, expanded.flatMap(value -> drawableFor((Boolean) value)));
        // Bottom padding equal to the navigation bar height keeps the last content above the bar,
        // while clipToPadding off still lets children draw into that padding.
        ViewBindingsKt.setPaddingBottom(this, host.getNavigationBarHeight());
    }

    public void addContent(View v){
        // With 2 footers and 3 children, the new view goes in at index 1, ahead of the spacer and
        // the divider. footerCount must not exceed the current child count.
        container.addView(v, container.getChildCount()-footerCount);
    }
}
