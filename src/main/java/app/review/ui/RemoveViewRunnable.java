package app.review.ui;

import app.ui.widget2.StatusView;

public final class RemoveViewRunnable implements Runnable {
    /** The child to remove from {@link #view} */
    public final StatusView child;

    /** The view to remove the {@link #child} from */
    public final ReviewEditorView view;

    public RemoveViewRunnable(ReviewEditorView view, StatusView child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public final void run() {
        ReviewEditorView.resetFromPostOf(view);
        view.getForcedVisibility().setValue(false);
        // The status child stays attached when the editor is dismissible and is removed only
        // otherwise.
        if (!view.dismissible) {
            view.removeView(child);
        }
    }
}
