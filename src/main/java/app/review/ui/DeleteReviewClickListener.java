/*
 * Handles the delete menu item for the review being edited. A click reads the post currently held
 * by the editor view and opens the delete dialog for it with that post's user. The nested
 * DeleteConfirmAction is passed to the dialog as its callback. It reports the deletion to the
 * editor view and then hides the editor by forcing its visibility to false.
 */
package app.review.ui;

import android.view.MenuItem;

import com.syvorix.android.femaentities.entities.ReviewPost;

import app.core2.TaggedData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteReviewClickListener implements MenuItem.OnMenuItemClickListener {
    public final ReviewMenuHandler menu;

    private final class DeleteConfirmAction extends Lambda<Unit> implements Function0<Unit> {
        DeleteConfirmAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            ReviewEditorView.onReviewDeleted(menu.editorView);
            // Forcing visibility to false after the deletion callback hides the editor for the
            // removed post.
            menu.editorView.getForcedVisibility().setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
    }

    @Override public final boolean onMenuItemClick(MenuItem item) {
        // getCurrent can be null before any post is loaded. In that case, and when the data is not
        // a post, no dialog opens.
        TaggedData taggedPost = menu.editorView.reviewPost.getCurrent();
        ReviewPost post = taggedPost == null ? null : (ReviewPost) taggedPost.data;
        if (post != null) ReviewSettings.INSTANCE.showDeleteDialog(menu.context, taggedPost.user, post, new DeleteConfirmAction());
        // Returning true marks the click as handled even when no dialog was shown.
        return true;
    }

    public DeleteReviewClickListener(ReviewMenuHandler menu) {
        this.menu = menu;
    }
}
