package app.ui.stack;

import android.view.View;

import com.syvorix.android.femaentities.design.stackitems.GalleryStackItem;

public final class GalleryClickListener implements View.OnClickListener {
    public final GalleryStackItem item;

    @Override
    public final void onClick(View view) {
        GalleryStackItem item = this.item;
        // The toolbar's back arrow: asks the item's own stack to close it; the clicked view is ignored.
        item.stack.requestPop(item);
    }

    public GalleryClickListener(GalleryStackItem item) {
        this.item = item;
    }
}
