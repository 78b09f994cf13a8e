/*
 * Handles the confirm button of the delete-post dialog. A fake post is removed locally at once. A
 * real post is first deleted on the server while a progress dialog shows. Success, a 404 and the
 * fake-post case all end in ReviewSettings.deletePost, which does the local removal, the toast and
 * the onDeleted callback. Any other API failure shows the server's message, or a generic error
 * when there is none, and leaves the post in place.
 */
package app.review.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import fema.response.HttpResponse;
import fema.response.error.ApiError;
import fema.response.exception.ApiException;
import app.base2.BaseApplication;
import app.core.StringResources2;
import app.post.delete.DeletePostRequest;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeletePostListener implements DialogInterface.OnClickListener {
    public final Post post;
    public final User user;
    public final Context context;
    public final Function0<Unit> onDeleted;

    public DeletePostListener(Post post,
        User user,
        Context context,
        Function0<Unit> onDeleted) {
        this.post = post;
        this.user = user;
        this.context = context;
        this.onDeleted = onDeleted;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        // Fake posts have nothing on the server, so no request is sent for them.
        if (post.isFake()) {
            ReviewSettings.deletePost(ReviewSettings.INSTANCE, user, post, context, onDeleted);
        } else {
            final ProgressDialog d = ProgressDialog.show(context, null, ViewUtils.getString(StringResources2.everyfad_deleting_post___));
            final AccountManager manager = AccountManager.instance;
            // AccountManager.instance must be set before the dialog is clicked; otherwise this
            // throws before any request is built.
            if (manager == null) {
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }

            new DeletePostRequest(manager.getLoggedInUser(user.getUid()), post).execute(new Function1<DeletePostRequest.DeleteResponse, Unit>() {
                @Override
                final public Unit invoke(DeletePostRequest.DeleteResponse it) {
                    // Dismissed first, so the progress dialog closes on every outcome, success or
                    // error.
                    d.dismiss();
                    try {
                        // Called only for its side effect: it throws ApiException when the request
                        // failed, which sends control to the catch below.
                        it.getResponse();
                        ReviewSettings.deletePost(ReviewSettings.INSTANCE, user, post, context, onDeleted);
                    } catch (ApiException e) {
                        final HttpResponse r = e.optResponse();
                        // A 404 means the post is already gone on the server, so it is handled
                        // like a successful delete.
                        if (r != null && r.statusCode == 404) {
                            ReviewSettings.deletePost(ReviewSettings.INSTANCE, user, post, context, onDeleted);
                        } else {
                            final ApiError f = e.optFemaError();
                            String message;
                            // Falls back to the generic text when the failure has no parsed error,
                            // or that error has no message.
                            if (f == null || (message = f.message) == null) {
                                message = ViewUtils.getString(StringResources2.utils_common_error);
                            }
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
