/*
 * StatefulLayout that turns off top padding. The stack item passed to the constructor is ignored.
 */
package app.screen.entityselect;

import android.content.Context;

import app.ui.gallery.StatefulLayout;
import com.syvorix.android.everyfad.screen.EveryFadWebsiteRouterStackItem;

public final class NonSelectableView extends StatefulLayout {
    public NonSelectableView(EveryFadWebsiteRouterStackItem item, Context context) {
        // Only the context reaches the superclass; the item argument is not stored.
        super(context);
    }

    @Override
    public boolean usesTopPadding() {
        return false;
    }
}
