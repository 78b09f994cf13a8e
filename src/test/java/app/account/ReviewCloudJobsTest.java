/*
 * Logs a new account in, writes a review after marking a movie watched, then votes on and reports
 * a review by another user, checking each step against the server's records. A review post is
 * seeded under another user's entities before login, so it appears on the movie's reviews page.
 * Helpers find shown views by type, tap views or text links through real click and touch paths,
 * and read votes both from the server's vote map and from the app's cached post. Each wait
 * rechecks the view tree on every poll, because views are found again rather than kept.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.gallery.PopupMenuButton;

import com.syvorix.android.femaentities.entities.ReviewPost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.review.ui.PostView2;
import app.review.ui.ReviewEditorView;
import app.ui.theme.DesignApplication;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;
import app.review.ui.ReviewSubmitter;
import app.review.ui.VoteButtonsView;
import app.util.ViewUtils;
import standin.UsersApi;

/**
 * Review jobs that need a cloud account, after a login through the app's form: F2 a review written on the movie
 * screen after a viewing, in a language chosen from its sentence's link; F4 vote, F5 report on the movie's reviews page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ReviewCloudJobsTest extends AccountTestBase {
    /**
     * Uids of the movie, the other reviewer, the seeded post and the locale the review must be
     * sent in; the test compares them with the uids the server stores.
     */
    static final String RED_PLANET_RUN = "5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000";
    static final String OTHER_USER = "5ca70091-c47a-11e6-9853-UserOtherReviewer0000000";
    static final String POST = "5ca70092-c47a-11e6-9853-PostEnglish0000000000000";
    static final String SPANISH = "5a4e5408-3855-11e6-9853-HXfbo7zQyTIvWipoSfpzJQ3p";

    View decor() {
        return activity().getWindow().getDecorView();
    }

    /** The text view under the root whose text holds a link. */
    static TextView linked(View root) {
        // Walks every shown text view depth-first and returns the first whose text is Spanned and
        // has at least one ClickableSpan; it returns null when none does, which callers inside
        // waitFor treat as not ready yet.
        List<TextView> texts = new ArrayList<>();
        all(root, TextView.class, texts);
        for (TextView text : texts) if (text.getText() instanceof Spanned && ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length > 0) return text;
        return null;
    }

    /** A finger's tap on the middle of the text's link. */
    static void tapLink(TextView view) {
        // Only the first link is used. The text must be Spanned and laid out, which linked ensures
        // for the view it returns.
        Spanned text = (Spanned) view.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // The middle character of the span, and the line it sits on. For a span from 10 to 20, the
        // offset is 15.
        int offset = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2, line = view.getLayout().getLineForOffset(offset);
        // Layout coordinates start inside the padding, so the total left and top padding are added
        // to reach view coordinates.
        float x = view.getLayout().getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        float y = (view.getLayout().getLineTop(line) + view.getLayout().getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A down and an up 100 ms later at the same point, so the view's touch handling sees a tap
        // on the link.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the link's click posted, such as its dialog, before the caller looks for it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Taps the view showing the text (or its first parent that takes taps), once it takes them. */
    void tapText(String text) throws Exception {
        // Holds the view found by the last poll, so it can be clicked after waitFor returns.
        AtomicReference<View> target = new AtomicReference<>();
        waitFor(() -> {
            View view = findText(decor(), text);
            while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            target.set(view);
            // A missing or disabled target keeps the wait going.
            return view != null && view.isEnabled();
        });
        target.get().performClick();
    }

    /**
     * F2: the movie screen, "Not watched", "just watched": its review editor shows; a rating, a text, the spoiler box and
     * Spanish, which Alice never reviewed in, chosen through the link of the language sentence and "Choose another
     * language"; sent, the stand-in holds the review.
     */
    void writeReviewAfterViewing(UsersApi.Account alice) throws Exception {
        activity().onNewIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://media-hub.example/movie/uid/" + RED_PLANET_RUN)));
        String notWatched = activity().getString(fema.moviesfad.R.string.everyfad_not_watched), justWatched = activity().getString(fema.moviesfad.R.string.everyfad_fast_consumption_creator_just_watched);
        tapText(notWatched);
        tapText(justWatched);
        // While the fast sheet stays on top, back is pressed and the looper idles half a second
        // each time. This runs for at most 20 tries, so a sheet that never closes does not loop
        // forever.
        for (int i = 0; i < 20 && top() instanceof com.syvorix.android.moviesfad.screen.consumptions.FastMovieConsumptionCreator; i++) {
            activity().onBackPressed();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        AtomicReference<ReviewEditorView> editor = new AtomicReference<>();
        // The editor is found again on each poll. It counts only once its language sentence
        // carries a link.
        waitFor(() -> {
            List<ReviewEditorView> editors = new ArrayList<>();
            all(decor(), ReviewEditorView.class, editors);
            editor.set(editors.isEmpty() ? null : editors.get(0));
            return editor.get() != null && linked(editor.get()) != null;
        });
        // The sentence's link, "Choose another language" in its dialog, and the Spanish row of the locale picker
        tapLink(linked(editor.get()));
        // The link opens a dialog, where the "Choose another language" text is clicked directly.
        // The locale picker's Spanish row is then tapped by its shown name.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity().getString(fema.moviesfad.R.string.everyfad_choose_another_language)).performClick();
        tapText("Español");
        // The sentence is rewritten with the chosen language once the pick is applied.
        waitFor(() -> linked(editor.get()).getText().toString().contains("Spanish"));
        // The slider as the user drags it (fromUser)
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, editor.get().ratingBar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 80), ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        editor.get().textField.setText("Un buen viaje a Marte");
        // The CheckBox that find returns in the editor is taken as the spoiler box; the is_spoiler
        // assertion below checks it.
        find(editor.get(), CheckBox.class).performClick();
        clickButton(editor.get(), activity().getString(fema.moviesfad.R.string.everyfad_send));
        AtomicReference<JSONObject> review = new AtomicReference<>();
        waitFor(() -> {
            // Polls the account's server entities for a ReviewPost whose subject is this movie.
            // The map is read under its own lock, the same lock the held helper in the sync test
            // takes.
            Map<String, JSONObject> held = server.entities.userEntities.get(alice.uid);
            synchronized (held) {
                for (JSONObject entity : held.values())
                    if (entity.optString("_entity_type").equals("ReviewPost") && RED_PLANET_RUN.equals(entity.getJSONObject("subject").getString("fema_uid"))) review.set(entity);
            }
            return review.get() != null;
        });
        // The slider's progress 80 is expected on the server as the string "0.80"; the text,
        // spoiler flag and locale must come back as entered.
        assertEquals("0.80", review.get().getString("rating"));
        assertEquals("Un buen viaje a Marte", review.get().getString("text"));
        assertEquals(true, review.get().getBoolean("is_spoiler"));
        assertEquals(SPANISH, review.get().getJSONObject("locale").getString("fema_uid"));
    }

    /** The movie's reviews page, opened as the app's "reviews" link does, and the row of the post on it. */
    PostView2 reviewRow() throws Exception {
        // Page index 1 selects the movie screen's second page, the reviews page this method waits
        // on.
        android.os.Bundle args = MovieStackItem.Companion.createArguments(RED_PLANET_RUN);
        args.putInt(MovieStackItem.EXTRA_ACTIVE_PAGE, 1);
        DesignApplication.startItemOn(DesignApplication.instance, activity(), MovieStackItem.class, args, 0, null, 24);
        AtomicReference<PostView2> row = new AtomicReference<>();
        waitFor(() -> {
            List<PostView2> rows = new ArrayList<>();
            all(activity().getWindow().getDecorView(), PostView2.class, rows);
            // A row counts only once its post is bound and its latest uid is the seeded post's
            // uid.
            for (PostView2 r : rows) if (r.getPost() != null && POST.equals(((ReviewPost) r.getPost()).getLatestUid())) row.set(r);
            return row.get() != null;
        });
        return row.get();
    }

    /**
     * The server's vote by the user on the post. It is null when the post has no vote map or the
     * user has no entry in it; an up tap is expected to store TRUE and a down tap FALSE.
     */
    Boolean vote(String user) {
        Map<String, Boolean> votes = server.service.votes.get(POST);
        return votes == null ? null : votes.get(user);
    }

    /** The account's vote on the post as the app holds it, once the vote's request is answered. */
    static Boolean myVote(UserAccount account) {
        ReviewPost post = (ReviewPost) ReviewPost.Companion.getInstance(POST);
        // While any review request is pending, this returns false, never null or TRUE. So a wait
        // for TRUE or for null after a click passes only once that vote's request is answered.
        return ReviewSubmitter.pendingRequests.getValue().isEmpty() ? ViewUtils.waitForLoaded(post.myVote(account.user)) : Boolean.valueOf(false);
    }

    @Test
    public void voteAndReportAnotherUsersReview() throws Exception {
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.org", "s3cret-pass");
        // A review of the same movie by another user, in the server's entity JSON shape, with zero
        // up and down votes and no vote of the viewer's.
        JSONObject post = new JSONObject().put("fema_uid", POST).put("_entity_type", "ReviewPost")
                .put("user", new JSONObject().put("fema_uid", OTHER_USER).put("_entity_type", "User"))
                .put("subject", new JSONObject().put("fema_uid", RED_PLANET_RUN).put("_entity_type", "Movie"))
                .put("when", "1700000000").put("is_automatic", false).put("is_spoiler", false).put("text", "Great fun").put("rating", "0.9")
                .put("is_granular", true).put("stats", new JSONObject().put("upvotes", 0).put("downvotes", 0)).put("my_vote", JSONObject.NULL)
                .put("locale", new JSONObject().put("fema_uid", "5a4e41c8-3855-11e6-9853-91VKvVbMnkDdOr0IHLjTyLbo").put("_entity_type", "Locale"));
        // Stored under the other user's entities, with the map created if absent, so the server
        // holds it as that user's post.
        server.entities.userEntities.computeIfAbsent(OTHER_USER, k -> new java.util.LinkedHashMap<>()).put(POST, post);
        logIn("alice", "s3cret-pass");
        waitFor(() -> alice.uid.equals(activeUid()));
        UserAccount account = account(alice.uid);
        writeReviewAfterViewing(alice);

        // F4: up, up again (the vote taken back), down
        PostView2 row = reviewRow();
        VoteButtonsView votes = find(row, VoteButtonsView.class);
        // The up button must be enabled and have a listener, or the first tap would do nothing.
        waitFor(() -> votes.getUpButton().isEnabled() && votes.getUpButton().hasOnClickListeners());
        votes.getUpButton().performClick();
        // Each tap is checked first on the server and then in the app's cached post before the
        // next tap, so the second up tap acts on a recorded vote.
        waitFor(() -> Boolean.TRUE.equals(vote(alice.uid)));
        waitFor(() -> Boolean.TRUE.equals(myVote(account)));
        votes.getUpButton().performClick();
        // A second up tap takes the vote back. The user's entry is gone, but the post's vote map
        // stays, which tells this case apart from a vote never cast.
        waitFor(() -> vote(alice.uid) == null && server.service.votes.containsKey(POST));
        waitFor(() -> myVote(account) == null);
        votes.getDownButton().performClick();
        waitFor(() -> Boolean.FALSE.equals(vote(alice.uid)));

        // F5: the row's menu, Report, the first reason, a message; sent only with the four terms ticked
        android.view.Menu menu = find(row, PopupMenuButton.class).getPopup().getMenu();
        String report = activity().getString(fema.moviesfad.R.string.everyfad_report);
        // The popup menu may fill later; Report must be its last item before it is invoked.
        waitFor(() -> menu.size() > 0 && report.contentEquals(menu.getItem(menu.size() - 1).getTitle()));
        ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(menu.getItem(menu.size() - 1), 0);
        AtomicReference<View> reason = new AtomicReference<>();
        waitFor(() -> {
            // The latest dialog is read again on each poll, until the reason dialog shows a
            // clickable row.
            reason.set(clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            return reason.get() != null;
        });
        // The first reason row; the server record later shows this reason as spoiler.
        reason.get().performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Picking a reason makes the terms dialog the latest one, which must hold exactly four
        // boxes.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<CheckBox> terms = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), CheckBox.class, terms);
        assertEquals(4, terms.size());
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Tells the ending");
        // Sent with no box ticked, the dialog only shows the must-agree toast, and the server
        // still holds no report.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String agree = activity().getString(fema.moviesfad.R.string.everyfad_report_term_you_must_agree_to_all_terms);
        waitFor(() -> agree.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.service.reports.size());
        for (CheckBox term : terms) term.setChecked(true);
        // With every box ticked, the same button sends exactly one report, carrying the post, the
        // reason and the message.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.service.reports.size() == 1);
        assertEquals(POST, server.service.reports.get(0).get("entity"));
        assertEquals("spoiler", server.service.reports.get(0).get("reason"));
        assertEquals("Tells the ending", server.service.reports.get(0).get("message"));
    }

    /**
     * Collects shown views of the type depth-first, starting with the root itself and following
     * child order. Hidden subtrees are still walked, but their views are not added because isShown
     * is false for them.
     */
    static <V extends View> void all(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
    }

    /** The first reason row of the report dialog that takes a click. */
    static View clickable(View root) {
        List<TextView> texts = new ArrayList<>();
        all(root, TextView.class, texts);
        // Buttons are TextViews too, so the dialog's own buttons are skipped and only a reason row
        // is returned.
        for (TextView text : texts) if (text.hasOnClickListeners() && !(text instanceof android.widget.Button)) return text;
        return null;
    }
}
