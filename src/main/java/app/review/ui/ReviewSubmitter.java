/*
 * Sends votes on posts while keeping at most one request in flight per account and post pair. The
 * pair enters the shared pendingRequests field before the request starts and leaves it when the
 * callback runs. An API failure is then reported to the user as a short toast.
 */
package app.review.ui;

import android.content.Context;
import android.widget.Toast;

import com.syvorix.android.femaentities.entities.Post;

import java.util.Set;

import fema.response.error.ApiError;
import fema.response.exception.ApiException;
import app.account.UserAccount;
import app.account.StringResources;
import app.post.vote.VotePostRequest;
import app.ui.util.ToastUtils;
import app.dataflow.MutableField;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import kotlin.Pair;
import kotlin.Unit;
import app.util.ViewUtils;

public final class ReviewSubmitter {

    public static final ReviewSubmitter INSTANCE = new ReviewSubmitter();

    /**
     * Shared set of account and post pairs whose vote request has started but whose callback has
     * not yet run; it is the guard that drops repeated submissions.
     */
    public static final MutableField<Set<Pair<UserAccount, Post>>>
            pendingRequests = ParcelUtil.createSetField();

    @SuppressWarnings("unchecked")
    public void submitReview(Context context, Boolean vote, UserAccount account, Post post) {
        final Pair<UserAccount, Post> pair = new Pair<>(account, post);
        // When the pair is already present, addIfAbsent does not add it and the vote is dropped
        // without any request or message.
        if (FlowKt.addIfAbsent(pendingRequests, pair)) {
            // The pair was not pending yet, so we must make the request

            new VotePostRequest(account, post, vote).execute(result -> {

                // Remove pair from pending requests
                FlowKt.removeValue(pendingRequests, pair);

                // Show possible errors
                try {
                    //noinspection ResultOfMethodCallIgnored
                    ((VotePostRequest.VoteResponse) result).getResponse();
                } catch (ApiException e) {
                    // The toast needs a context, so with a null context the error is not shown.
                    if (context != null) {
                        final String message;
                        final ApiError apiError = e.optFemaError();
                        // The server's own error message is preferred; when there is no API error
                        // or it has no message, the generic common error string is shown.
                        if (apiError != null && apiError.message != null) {
                            message = apiError.message;
                        } else {
                            message = ViewUtils.getString(StringResources.utils_common_error);
                        }
                        ToastUtils.showToast(context, message, Toast.LENGTH_SHORT);
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }
}
