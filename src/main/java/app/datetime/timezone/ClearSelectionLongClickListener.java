/*
 * Handles a long press on a picker option by clearing the picker's selected entity to null and
 * then sending null to its onOptionSelected callback.
 */
package app.datetime.timezone;

import android.view.View;

public final class ClearSelectionLongClickListener implements View.OnLongClickListener {
    public final OptionItemHolder owner;

    @Override
    public final boolean onLongClick(View view) {
        this.owner.pickerView.getSelectedEntity().setValue(null);
        this.owner.pickerView.onOptionSelected.invoke(null);
        // Returning true marks the long press as consumed.
        return true;
    }

    public ClearSelectionLongClickListener(OptionItemHolder optionItemHolder) {
        this.owner = optionItemHolder;
    }
}
