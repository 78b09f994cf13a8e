/*
 * Arrow icon button that opens or closes a drawer group when clicked and rotates as the drawer
 * opens.
 */
package app.ui.entity.view;

import android.view.View;

import app.core.DrawableIds;
import com.syvorix.android.femaentities.design.views.drawer.DrawerGroupView;
import view.binding.ViewBindingsKt;

public class DrawerArrowButton extends IconButton {
    public DrawerArrowButton(DrawerGroupView drawer, ListRowView<?> item){
        super(item);

        setImageResource(DrawableIds.ic_arrow_drop_down_black_24dp);
        setOnClickListener(v -> toggleDrawer(drawer, v));
        // Rotation follows the open value times 180, so 0 gives 0 degrees, 0.5 gives 90 and 1
        // gives 180.
        ViewBindingsKt.setRotation(this, drawer.getOpenPercent().map(percent -> percent * 180f), false);
    }

    public static void toggleDrawer(DrawerGroupView drawer, View v) {
        drawer.setOpen(!drawer.open.getValue(), true);
    }
}
