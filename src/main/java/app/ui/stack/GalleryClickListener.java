package app.ui.stack;

import android.view.View;

import com.syvorix.android.femaentities.design.stackitems.GalleryStackItem;

public final class GalleryClickListener implements View.OnClickListener {
    public final GalleryStackItem item;

    @Override
    public final void onClick(View view) {
        GalleryStackItem item = this.item;
        // Asks the item's own stack to show it; the clicked view is ignored.
        item.stack.show(item);
    }

    public GalleryClickListener(GalleryStackItem item) {
        this.item = item;
    }
}
