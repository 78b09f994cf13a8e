/*
 * Adapts a Runnable to a click listener. DateTimePickerView uses it for clicks on the unspecified
 * label.
 */
package app.calendar.view;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable runnable;

    public RunnableClickListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View it) {
        this.runnable.run();
    }
}
