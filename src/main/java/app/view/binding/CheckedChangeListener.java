/*
 * Copies each checked-state change of a compound button into a MutableField, so the field follows
 * the button.
 */
package app.view.binding;

import android.widget.CompoundButton;

import app.dataflow.MutableField;

/**
 * A helper [CompoundButton.OnCheckedChangeListener] updating [target].
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MutableField target;

    public CheckedChangeListener(MutableField target) {
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The button argument is ignored. Only the new state is stored.
        this.target.setValue(checked);
    }
}
