/*
 * Long-click handler that calls deselect on the sorter of the list model held by a Loaded signal,
 * then consumes the event.
 */
package app.display.sync;

import android.view.View;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.filter.display.EntityListModel;

public final class ActionLongClickListener implements View.OnLongClickListener {
    public final Signal signal;

    public ActionLongClickListener(Signal signal) {
        this.signal = signal;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((EntityListModel) ((Loaded) this.signal).value).sorter.deselect();
        return true;
    }
}
