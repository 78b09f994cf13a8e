package app.calendar.view;

import android.view.View;

/**
 * Forwards a click to the owner's callback, passing the value the owner captured.
 */
public final class ClickForwarder implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The callback and captured are both read at click time, not at construction.
        owner.outer.onItemClicked.invoke(owner.captured);
    }

    public ClickForwarder(ClickTarget owner) {
        this.owner = owner;
    }

    public final ClickTarget owner;
}
