/*
 * On long click, writes the holder's defaultStyle back into its styleHolder, reaching the holder
 * through the factory's StyleBinder host.
 */
package app.display.sync;

import android.view.View;

public final class DefaultLongClickListener implements View.OnLongClickListener {
    public final LongClickFactory factory;

    public DefaultLongClickListener(LongClickFactory longClickFactory) {
        this.factory = longClickFactory;
    }

    @Override
    public final boolean onLongClick(View view) {
        DisplayInfoHolder holder = this.factory.host.holder;
        holder.styleHolder.setValue(holder.defaultStyle);
        // Returning true marks the long click as consumed.
        return true;
    }
}
