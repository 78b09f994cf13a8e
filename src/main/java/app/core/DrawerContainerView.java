package app.core;

import android.content.Context;
import android.graphics.Canvas;

import app.ui.entity.view.TintableIcon;
import app.ui.util.ViewStyles;

/**
 * Drawer entry that paints a translucent background whose color depends on the dark theme flag.
 */
public final class DrawerContainerView extends TintableIcon {
    public final MainScreenBase host;

    @Override
    public void draw(Canvas canvas) {
        // Painted before super.draw so the icon and text are drawn on top of the background color.
        canvas.drawColor(ViewStyles.darkThemeEnabled.getValue() ? 871726871 : 872412416);
        super.draw(canvas);
    }

    public DrawerContainerView(MainScreenBase host, Context hostContext) {
        super(hostContext);
        this.host = host;
    }
}
