package app.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

import f.a.a.i.animation.TransitionUtils.Opaquable;
import app.util.ViewUtils;

/**
 * A FrameLayout that can show the touch highlight on its own without needing a foreground or background.
 */
public class TouchableFrameLayout extends FrameLayout implements Opaquable {

    public TouchableFrameLayout(Context context) {
        super(context);
        ViewUtils.applyItemBackground(this);
    }

    /**
     * Always reports its content as opaque to Opacity, whatever the background.
     */
    @Override
    public boolean isOpaque() {
        return true;
    }
}
