/*
 * A FrameLayout that runs an optional callback each time it finishes laying out its children,
 * after the normal FrameLayout layout pass.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class AfterLayoutFrameLayout extends FrameLayout {

    public Runnable afterLayout = null;

    public AfterLayoutFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The field is read once into a local, so the null check and the call use the same
        // callback. When it is null, layout behaves like a plain FrameLayout.
        Runnable afterLayout = this.afterLayout;
        if (afterLayout != null) {
            afterLayout.run();
        }
    }

    public void setAfterLayout(Runnable afterLayout) {
        this.afterLayout = afterLayout;
    }
}
