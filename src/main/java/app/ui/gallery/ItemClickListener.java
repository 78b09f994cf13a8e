/*
 * Click handler set for each bound item. onClick passes the pair's item and its unboxed index to
 * the picker's onItemClick.
 */
package app.ui.gallery;

import android.view.View;

import kotlin.Pair;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemPicker picker;
    public final Pair item;

    public ItemClickListener(ItemPicker itemPicker, Pair pair) {
        this.picker = itemPicker;
        this.item = pair;
    }

    @Override
    public final void onClick(View view) {
        this.picker.onItemClick(this.item.getFirst(), ((Number) this.item.getSecond()).intValue());
    }
}
