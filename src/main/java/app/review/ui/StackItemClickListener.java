package app.review.ui;

import android.view.View;

import com.syvorix.android.everyfad.social.ReviewEditorStackItem;

/** Closes the item's editor when it is open, otherwise removes the item from its stack */
public final class StackItemClickListener implements View.OnClickListener {
    public final ReviewEditorStackItem item;

    public StackItemClickListener(ReviewEditorStackItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ReviewEditorStackItem item = this.item;
        ReviewEditorView view = item.editorView;
        // A non-null editor view means the editor is open, so closing it takes priority over
        // removing the item.
        if (view != null) {
            view.requestClose();
        } else {
            item.stack.remove(item);
        }
    }
}
