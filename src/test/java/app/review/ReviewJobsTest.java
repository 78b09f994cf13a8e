package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvorix.android.everyfad.screen.personalNote.PersonalNoteStackItem;
import com.syvorix.android.everyfad.screen.ImageGalleryStackItem;
import com.syvorix.android.everyfad.social.ReviewEditorStackItem;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.moviesfad.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.EventDatabase;
import app.entity.Entity;
import app.notes.editor.PersonalNoteEditor;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.explore.ExploreContext;
import app.explore.ExploreParams;
import app.explore.ExploreViewModel;
import app.review.ui.ReviewEditorView;
import app.review.ui.ReviewPostActionFunction;
import app.review.ui.ReviewSettings;
import app.review.ui.ReviewsViewModel;
import app.ui.util.PagedLoader;
import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.ReviewPost;
import data.result.transform.FlowKt;
import app.ui.theme.DesignApplication;
import app.ui.widget.AppToolbar;
import app.util.ViewUtils;
import standin.StandInServer;

/** Review, note and image jobs F1-F7 with the app's local account, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {
    static final String RED_PLANET_RUN = "5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000";
    static final String AVA_STONE = "5ca70006-c47a-11e6-9853-PersonAvaStone0000000000";

    StandInServer server;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Lets the app's worker threads and the main looper run for a while. */
    static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    static UserAccount activeAccount() throws Throwable {
        AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(ViewUtils.waitForLoaded(AccountManager.getInstance().data.getActiveUser()));
            } catch (Throwable e) {
                result.set(e);
            }
        });
        worker.start();
        worker.join(30000);
        if (result.get() instanceof Throwable) throw (Throwable) result.get();
        return (UserAccount) result.get();
    }

    /** The extras of the queued sync events of the given type, oldest first. */
    static List<JSONObject> events(String type) throws Exception {
        List<JSONObject> extras = new ArrayList<>();
        try (Cursor c = EventDatabase.instance.getReadableDatabase()
                .rawQuery("SELECT extras FROM Event WHERE eventTypeId = ? ORDER BY id", new String[]{type})) {
            while (c.moveToNext()) extras.add(new JSONObject(c.getString(0)));
        }
        return extras;
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findByText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the personal note screen of the entity, as its "Personal note" row does, and waits for its editor. */
    PersonalNoteEditor openNote(UserAccount account, Entity entity) throws Exception {
        PersonalNoteStackItem.open(activity, account.user, entity);
        for (int i = 0; i < 100; i++) {
            idle(1);
            PersonalNoteEditor editor = find(activity.getWindow().getDecorView(), PersonalNoteEditor.class);
            if (editor != null) {
                idle(20);
                return editor;
            }
        }
        throw new AssertionError("no note editor");
    }

    void save(PersonalNoteEditor editor, String text, int events) throws Exception {
        editor.editText.setText(text);
        idle(5);
        findByText(editor, activity.getString(fema.moviesfad.R.string.utils_common_save_action)).performClick();
        for (int i = 0; i < 100 && events("personal_note/set").size() < events; i++) idle(1);
        idle(5);
    }

    /** The jobs in one run: the app's modules are made once per process. */
    @Test
    public void reviewNoteAndImageJobs() throws Throwable {
        personalNoteOnMovieAndPerson();
        writeEditAndClearReview();
        preferredPosterAndBackdrop();
        reviewsOfMovie();
    }

    /** F6: a note on a movie and on a person is written from the note screen; each save queues personal_note/set. */
    void personalNoteOnMovieAndPerson() throws Throwable {
        UserAccount account = activeAccount();
        Movie movie = (Movie) Movie.Companion.getInstance(RED_PLANET_RUN);
        save(openNote(account, movie), "  Watch with Sam  ", 1);
        JSONObject first = events("personal_note/set").get(0);
        assertEquals(RED_PLANET_RUN, first.getString("entity"));
        assertEquals("Watch with Sam", first.getString("text").trim());
        assertTrue(first.isNull("previous_personal_note"));

        Person person = (Person) Person.Companion.getInstance(AVA_STONE);
        save(openNote(account, person), "Great in Northern Lights", 2);
        JSONObject note = events("personal_note/set").get(1);
        assertEquals(AVA_STONE, note.getString("entity"));
        assertEquals("Person", note.getString("entity_entity_type"));
    }

    /** Opens the review editor sheet of the movie, as its "Edit review" action does, and waits for it. */
    ReviewEditorView openReviewEditor(Movie movie) throws Exception {
        ReviewEditorStackItem.openReviewEditor(activity, movie);
        for (int i = 0; i < 100; i++) {
            idle(1);
            ReviewEditorView editor = find(activity.getWindow().getDecorView(), ReviewEditorView.class);
            if (editor != null) {
                idle(20);
                return editor;
            }
        }
        throw new AssertionError("no review editor");
    }

    void send(ReviewEditorView editor, String type, int events) throws Exception {
        findByText(editor, activity.getString(fema.moviesfad.R.string.everyfad_send)).performClick();
        for (int i = 0; i < 100 && events(type).size() < events; i++) idle(1);
        idle(5);
    }

    /** F2: a review with a rating, text and spoiler flag queues social/post/review/set_review; edited, then its text cleared. */
    void writeEditAndClearReview() throws Throwable {
        Movie movie = (Movie) Movie.Companion.getInstance(RED_PLANET_RUN);
        ReviewEditorView editor = openReviewEditor(movie);
        // The slider as the user drags it (fromUser)
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, editor.ratingBar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 80), ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        editor.textField.setText("A fine ride to Mars");
        editor.spoilerBox.performClick();
        send(editor, "social/post/review/set_review", 1);
        JSONObject review = events("social/post/review/set_review").get(0);
        assertEquals(RED_PLANET_RUN, review.getString("subject"));
        assertEquals(80, review.getJSONObject("rating").getInt("rating"));
        assertEquals("A fine ride to Mars", review.getJSONObject("text").getString("text"));
        assertTrue(review.getJSONObject("text").getBoolean("is_spoiler"));
        assertTrue(review.isNull("previous_rating_post"));

        editor = openReviewEditor(movie);
        assertEquals("A fine ride to Mars", editor.textField.getText().toString());
        editor.textField.setText("A fine ride to Mars and back");
        send(editor, "social/post/review/set_review", 2);
        JSONObject edit = events("social/post/review/set_review").get(1);
        assertEquals("A fine ride to Mars and back", edit.getJSONObject("text").getString("text"));
        assertTrue(!edit.isNull("previous_rating_post"));

        editor = openReviewEditor(movie);
        editor.textField.setText("");
        send(editor, "social/post/review/delete_text", 1);
        assertEquals(1, events("social/post/review/delete_text").size());
    }

    /** Opens the image gallery of the movie on the image, as a tap on one of its images does. */
    void openGallery(String image, String... images) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("EXTRA_IMAGE", image);
        extras.putSerializable("EXTRA_IMAGES", new ArrayList<>(java.util.Arrays.asList(images)));
        extras.putString("MAIN_ENTITY", RED_PLANET_RUN);
        extras.putString("MAIN_ENTITY_TYPE", "Movie");
        DesignApplication.startItemOn(DesignApplication.instance, activity, ImageGalleryStackItem.class, extras, 0, null, 24);
        idle(40);
    }

    static void toolbars(View root, List<AppToolbar> out) {
        if (root instanceof AppToolbar) out.add((AppToolbar) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) toolbars(((ViewGroup) root).getChildAt(i), out);
    }

    /** Clicks the gallery's toolbar item with the title, once it shows. */
    void clickMenu(int title, String type, int events) throws Exception {
        String text = activity.getString(title);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            List<AppToolbar> found = new ArrayList<>();
            toolbars(activity.getWindow().getDecorView(), found);
            seen = new StringBuilder();
            for (AppToolbar toolbar : found) {
                Menu menu = toolbar.getMenu();
                seen.append(" / ").append(toolbar.isShown());
                for (int j = 0; j < menu.size(); j++) {
                    MenuItem item = menu.getItem(j);
                    seen.append(" | ").append(item.getTitle()).append(item.isVisible());
                    if (item.isVisible() && text.contentEquals(item.getTitle())) {
                        ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(item, 0);
                        for (int k = 0; k < 100 && events(type).size() < events; k++) idle(1);
                        return;
                    }
                }
            }
            idle(1);
        }
        throw new AssertionError("no menu item " + text + ": " + seen);
    }

    /** F7: a poster and a backdrop set as the movie's preferred images, then the poster removed; each queues preferred_image/set. */
    void preferredPosterAndBackdrop() throws Throwable {
        String poster = "5ca7004a-c47a-11e6-9853-Imgposterredplanetrun000", backdrop = "5ca7004d-c47a-11e6-9853-Imgbackdropredplanetrun0";
        openGallery(poster, poster, backdrop);
        clickMenu(fema.moviesfad.R.string.everyfad_set_as_preferred_image, "preferred_image/set", 1);
        JSONObject set = events("preferred_image/set").get(0);
        assertEquals(RED_PLANET_RUN, set.getString("entity"));
        assertEquals(poster, set.getString("image"));
        assertEquals("4087bf2c-3856-11e6-9853-3DlzVPKJNppVurPLHFC5h32r", set.getString("image_type"));
        clickMenu(fema.moviesfad.R.string.everyfad_remove_as_preferred_image, "preferred_image/set", 2);
        assertTrue(events("preferred_image/set").get(1).isNull("image"));
    }

    static final String OTHER_USER = "5ca70091-c47a-11e6-9853-UserOtherReviewer0000000";

    /** A review post of another user, as the stand-in holds it once that user synced it. */
    void otherUsersPost(String uid, String text, String locale, int rating, long when) throws Exception {
        JSONObject post = new JSONObject().put("fema_uid", uid).put("_entity_type", "ReviewPost")
                .put("user", new JSONObject().put("fema_uid", OTHER_USER).put("_entity_type", "User"))
                .put("subject", new JSONObject().put("fema_uid", RED_PLANET_RUN).put("_entity_type", "Movie"))
                .put("when", String.valueOf(when)).put("is_automatic", false).put("is_spoiler", false).put("text", text)
                .put("rating", String.valueOf(rating / 100.0)).put("is_granular", true).put("stats", new JSONObject().put("upvotes", 0).put("downvotes", 0))
                .put("locale", new JSONObject().put("fema_uid", locale).put("_entity_type", "Locale"));
        server.entities.userEntities.computeIfAbsent(OTHER_USER, k -> new java.util.LinkedHashMap<>()).put(uid, post);
    }

    /** The uids of the first page of the movie's reviews, in the languages and order given, as the reviews page asks for them. */
    List<String> reviews(UserAccount account, java.util.Set<Language> languages, ReviewSettings.SortOption sort) throws Throwable {
        Movie movie = (Movie) Movie.Companion.getInstance(RED_PLANET_RUN);
        Observable<ExploreViewModel> model = FlowKt.combineAttributes(new Observable[]{ExploreParams.paramsFlow,
                FlowKt.attributeOfValue(new ReviewsViewModel.ReviewsInfo(account, movie, movie)), FlowKt.attributeOfValue(languages),
                FlowKt.attributeOfValue(sort)}, FlowStrategies.ASYNC, new ReviewPostActionFunction());
        AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(ViewUtils.waitForLoaded(model));
            } catch (Throwable e) {
                result.set(e);
            }
        });
        worker.start();
        worker.join(30000);
        if (result.get() instanceof Throwable) throw (Throwable) result.get();
        ExploreViewModel reviews = (ExploreViewModel) result.get();
        reviews.refresh(activity, 20);
        for (int i = 0; i < 100 && reviews.state.getValue().elements.isEmpty(); i++) idle(1);
        List<String> uids = new ArrayList<>();
        for (ExploreContext item : reviews.state.getValue().elements) uids.add(item.entity.getLatestUid());
        return uids;
    }

    /** F1: the movie's review posts from the stand-in, in each order, kept by language. */
    void reviewsOfMovie() throws Throwable {
        String english = "5ca70092-c47a-11e6-9853-PostEnglish0000000000000", spanish = "5ca70093-c47a-11e6-9853-PostSpanish0000000000000";
        otherUsersPost(english, "Great fun", "5a4e41c8-3855-11e6-9853-91VKvVbMnkDdOr0IHLjTyLbo", 90, 1700000000L);
        otherUsersPost(spanish, "Muy buena", "5a4e5408-3855-11e6-9853-HXfbo7zQyTIvWipoSfpzJQ3p", 60, 1700000100L);
        UserAccount account = activeAccount();
        assertEquals(java.util.Arrays.asList(spanish, english), reviews(account, java.util.Collections.emptySet(), ReviewSettings.SortOption.NEW));
        assertEquals(java.util.Arrays.asList(english, spanish), reviews(account, java.util.Collections.emptySet(), ReviewSettings.SortOption.HIGHEST_RATE));
        assertEquals(java.util.Arrays.asList(english), reviews(account, java.util.Collections.singleton(ReviewSettings.language), ReviewSettings.SortOption.NEW));
    }
}
