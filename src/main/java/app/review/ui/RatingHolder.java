package app.review.ui;

import android.content.Context;

/**
 * What the review editor's rating bar listeners reach: the editor that owns the rating.
 */
public final class RatingHolder {
    public final ReviewEditorView owner;

    public RatingHolder(ReviewEditorView owner) {
        this.owner = owner;
    }

    public final ReviewEditorView getOwner() {
        return owner;
    }

    public final Context getContext() {
        return owner.getContext();
    }
}
