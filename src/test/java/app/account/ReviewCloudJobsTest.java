package app.account;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvorix.android.femaentities.entities.ReviewPost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.dataflow.field.ConstantState;
import app.review.ui.PostView2;
import app.review.ui.ReviewSubmitter;
import app.review.ui.VoteButtonsView;
import app.util.ViewUtils;
import standin.UsersApi;

/** Review jobs that need a cloud account (F4 vote), after a login through the app's form. */
@RunWith(RobolectricTestRunner.class)
public class ReviewCloudJobsTest extends AccountTestBase {
    static final String RED_PLANET_RUN = "5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000";
    static final String OTHER_USER = "5ca70091-c47a-11e6-9853-UserOtherReviewer0000000";
    static final String POST = "5ca70092-c47a-11e6-9853-PostEnglish0000000000000";

    /** The post as a row of the reviews page shows it (PostAdapter's PostView2), bound for the account. */
    PostView2 showPost(UserAccount account) {
        PostView2 view = new PostView2(activity(), null, ConstantState.FALSE_STATE);
        activity().addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.bind(account, (ReviewPost) ReviewPost.Companion.getInstance(POST));
        return view;
    }

    Boolean vote(String user) {
        Map<String, Boolean> votes = server.service.votes.get(POST);
        return votes == null ? null : votes.get(user);
    }

    /** The account's vote on the post as the app holds it, once the vote's request is answered. */
    static Boolean myVote(UserAccount account) {
        ReviewPost post = (ReviewPost) ReviewPost.Companion.getInstance(POST);
        return ReviewSubmitter.pendingRequests.getValue().isEmpty() ? ViewUtils.waitForLoaded(post.myVote(account.user)) : Boolean.valueOf(false);
    }

    @Test
    public void voteOnAnotherUsersReview() throws Exception {
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.org", "s3cret-pass");
        JSONObject post = new JSONObject().put("fema_uid", POST).put("_entity_type", "ReviewPost")
                .put("user", new JSONObject().put("fema_uid", OTHER_USER).put("_entity_type", "User"))
                .put("subject", new JSONObject().put("fema_uid", RED_PLANET_RUN).put("_entity_type", "Movie"))
                .put("when", "1700000000").put("is_automatic", false).put("is_spoiler", false).put("text", "Great fun").put("rating", "0.9")
                .put("is_granular", true).put("stats", new JSONObject().put("upvotes", 0).put("downvotes", 0)).put("my_vote", JSONObject.NULL)
                .put("locale", new JSONObject().put("fema_uid", "5a4e41c8-3855-11e6-9853-91VKvVbMnkDdOr0IHLjTyLbo").put("_entity_type", "Locale"));
        server.entities.userEntities.computeIfAbsent(OTHER_USER, k -> new java.util.LinkedHashMap<>()).put(POST, post);
        logIn("alice", "s3cret-pass");
        waitFor(() -> alice.uid.equals(activeUid()));
        UserAccount account = account(alice.uid);

        // F4: up, up again (the vote taken back), down
        VoteButtonsView votes = find(showPost(account), VoteButtonsView.class);
        waitFor(() -> votes.getUpButton().isEnabled() && votes.getUpButton().hasOnClickListeners());
        votes.getUpButton().performClick();
        waitFor(() -> Boolean.TRUE.equals(vote(alice.uid)));
        waitFor(() -> Boolean.TRUE.equals(myVote(account)));
        votes.getUpButton().performClick();
        waitFor(() -> vote(alice.uid) == null && server.service.votes.containsKey(POST));
        waitFor(() -> myVote(account) == null);
        votes.getDownButton().performClick();
        waitFor(() -> Boolean.FALSE.equals(vote(alice.uid)));
    }
}
