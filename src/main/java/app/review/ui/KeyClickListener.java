/*
 * On click, adds the key of the holder's entity to the owner's keys field through
 * FlowKt.plusAssign; nothing happens when the owner has no keys field.
 */
package app.review.ui;

import android.view.View;

import data.result.transform.FlowKt;
import app.dataflow.MutableField;

public final class KeyClickListener implements View.OnClickListener {
    public final EditHolder parent;

    public KeyClickListener(EditHolder parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View it) {
        final MutableField keys = parent.getOwner().keys;

        if (keys != null) {
            FlowKt.plusAssign(keys, parent.getEntity().getKey());
        }
    }
}
