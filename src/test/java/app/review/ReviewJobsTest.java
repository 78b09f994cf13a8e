package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.syvorix.android.moviesfad.StartedApp;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.everyfad.screen.personalNote.PersonalNoteStackItem;
import com.syvorix.android.everyfad.screen.ImageGalleryStackItem;
import com.syvorix.android.everyfad.social.ReviewEditorStackItem;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountManager;
import app.account.UserAccount;
import app.core.EventDatabase;
import app.entity.Entity;
import app.notes.editor.PersonalNoteEditor;
import app.review.ui.PostView2;
import app.review.ui.ReviewEditorView;
import app.review.ui.ReviewView;
import app.ui.gallery.PopupMenuButton;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;
import app.review.ui.ReviewSettings;
import app.review.ui.ReviewsViewModel;
import com.syvorix.android.femaentities.entities.ReviewPost;
import app.ui.theme.DesignApplication;
import app.ui.widget.AppToolbar;
import app.util.ViewUtils;

/** Review, note and image jobs F1-F7 with the app's local account, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest extends StartedApp {
    static final String RED_PLANET_RUN = "5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000";
    static final String AVA_STONE = "5ca70006-c47a-11e6-9853-PersonAvaStone0000000000";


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

    boolean ratingIconShown() {
        ReviewView row = find(activity.getWindow().getDecorView(), ReviewView.class);
        return row != null && row.ratingIcon.isShown() && row.ratingIcon.getDrawable() != null;
    }

    /** F2: a review with a simple rating, text and spoiler flag queues social/post/review/set_review (the movie card shows its icon); edited with a granular rating, then its text cleared. */
    void writeEditAndClearReview() throws Throwable {
        Movie movie = (Movie) Movie.Companion.getInstance(RED_PLANET_RUN);
        ReviewEditorView editor = openReviewEditor(movie);
        // The slider as the user drags it (fromUser)
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, editor.ratingBar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 80), ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        editor.textField.setText("A fine ride to Mars");
        find(editor, android.widget.CheckBox.class).performClick();
        send(editor, "social/post/review/set_review", 1);
        JSONObject review = events("social/post/review/set_review").get(0);
        assertEquals(RED_PLANET_RUN, review.getString("subject"));
        // Simple rating (the editor's default): the slider's value picked as a whole
        assertEquals(80, review.getJSONObject("rating").getInt("rating"));
        assertTrue(!review.getJSONObject("rating").getBoolean("is_granular"));
        assertEquals("A fine ride to Mars", review.getJSONObject("text").getString("text"));
        assertTrue(review.getJSONObject("text").getBoolean("is_spoiler"));
        assertTrue(review.isNull("previous_rating_post"));
        // The movie screen (from a shared link): its card's "Your rating" row shows the simple rating's icon.
        activity.onNewIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://media-hub.example/movie/uid/" + RED_PLANET_RUN)));
        for (int i = 0; i < 400 && !ratingIconShown(); i++) idle(1);
        assertTrue(ratingIconShown());
        activity.onBackPressed();

        // Edited with the granular rating, chosen in the editor's menu
        editor = openReviewEditor(movie);
        assertEquals("A fine ride to Mars", editor.textField.getText().toString());
        Menu menu = find(editor, PopupMenuButton.class).getPopup().getMenu();
        MenuItem granular = menu.getItem(0);
        assertEquals(activity.getString(fema.moviesfad.R.string.everyfad_rating_use_granular_rating), granular.getTitle().toString());
        assertTrue(!granular.isChecked() && menu.getItem(1).isVisible());
        ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(granular, 0);
        idle(2);
        assertTrue(granular.isChecked());
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, editor.ratingBar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 87), ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        editor.textField.setText("A fine ride to Mars and back");
        send(editor, "social/post/review/set_review", 2);
        JSONObject edit = events("social/post/review/set_review").get(1);
        assertEquals("A fine ride to Mars and back", edit.getJSONObject("text").getString("text"));
        assertEquals(87, edit.getJSONObject("rating").getInt("rating"));
        assertTrue(edit.getJSONObject("rating").getBoolean("is_granular"));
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
    void otherUsersPost(String uid, String text, String locale, int rating, long when, boolean spoiler) throws Exception {
        JSONObject post = new JSONObject().put("fema_uid", uid).put("_entity_type", "ReviewPost")
                .put("user", new JSONObject().put("fema_uid", OTHER_USER).put("_entity_type", "User"))
                .put("subject", new JSONObject().put("fema_uid", RED_PLANET_RUN).put("_entity_type", "Movie"))
                .put("when", String.valueOf(when)).put("is_automatic", false).put("is_spoiler", spoiler).put("text", text)
                .put("rating", String.valueOf(rating / 100.0)).put("is_granular", true).put("stats", new JSONObject().put("upvotes", 0).put("downvotes", 0))
                .put("locale", new JSONObject().put("fema_uid", locale).put("_entity_type", "Locale"));
        server.entities.userEntities.computeIfAbsent(OTHER_USER, k -> new java.util.LinkedHashMap<>()).put(uid, post);
    }

    static <V extends View> void all(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
    }

    /** The review rows by post, scrolled through one by one as a user does, up to the row of the post given (or all). */
    Map<String, PostView2> scrollRows(String until) throws Exception {
        Map<String, PostView2> seen = new LinkedHashMap<>();
        List<RecyclerView> lists = new ArrayList<>();
        all(activity.getWindow().getDecorView(), RecyclerView.class, lists);
        for (RecyclerView list : lists) {
            if (!(list.getAdapter() instanceof ReviewsViewModel)) continue;
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                idle(1);
                List<PostView2> rows = new ArrayList<>();
                all(list, PostView2.class, rows);
                for (PostView2 row : rows) if (row.getPost() != null) seen.put(((Entity) row.getPost()).getLatestUid(), row);
                if (seen.containsKey(until)) return seen;
            }
        }
        return seen;
    }

    /** The uids of the review rows, once there are the given number. */
    List<String> shownPosts(int count) throws Exception {
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < 100 && uids.size() != count; i++) {
            idle(1);
            uids = new ArrayList<>(scrollRows(null).keySet());
        }
        return uids;
    }

    /** The row of the post, scrolled to. */
    PostView2 row(String uid) throws Exception {
        for (int i = 0; i < 100; i++) {
            PostView2 row = scrollRows(uid).get(uid);
            if (row != null) return row;
            idle(1);
        }
        throw new AssertionError("no row of " + uid);
    }

    /** Opens the movie screen on its reviews page, as the app's "reviews" link does. */
    void openReviewsPage() throws Exception {
        Bundle args = MovieStackItem.Companion.createArguments(RED_PLANET_RUN);
        args.putInt(MovieStackItem.EXTRA_ACTIVE_PAGE, 1);
        DesignApplication.startItemOn(DesignApplication.instance, activity, MovieStackItem.class, args, 0, null, 24);
        idle(20);
    }

    /** Clicks the item with the text in the menu, if it holds one. */
    boolean clickItem(Menu menu, String text) throws Exception {
        for (int j = 0; j < menu.size(); j++) {
            if (text.contentEquals(menu.getItem(j).getTitle())) {
                ((androidx.appcompat.view.menu.MenuBuilder) menu).performItemAction(menu.getItem(j), 0);
                idle(5);
                return true;
            }
        }
        return false;
    }

    /** Clicks the item with the title in the reviews options of the screen's toolbar. */
    void clickReviewsOption(int title) throws Exception {
        String options = activity.getString(fema.moviesfad.R.string.everyfad_reviews_options), text = activity.getString(title);
        for (int i = 0; i < 100; i++) {
            List<AppToolbar> found = new ArrayList<>();
            toolbars(activity.getWindow().getDecorView(), found);
            for (AppToolbar toolbar : found) {
                for (int j = 0; j < toolbar.getMenu().size(); j++) {
                    MenuItem item = toolbar.getMenu().getItem(j);
                    if (item.hasSubMenu() && options.contentEquals(item.getTitle()) && clickItem(item.getSubMenu(), text)) return;
                }
            }
            idle(1);
        }
        throw new AssertionError("no reviews option " + text);
    }

    /** Clicks the item with the title in the row's menu. */
    void clickRowMenu(PostView2 row, int title) throws Exception {
        PopupMenuButton button = find(row, PopupMenuButton.class);
        Menu menu = button.getPopup().getMenu();
        String text = activity.getString(title);
        for (int i = 0; i < 100; i++) {
            if (clickItem(menu, text)) return;
            idle(1);
        }
        StringBuilder seen = new StringBuilder();
        for (int j = 0; j < menu.size(); j++) seen.append(menu.getItem(j).getTitle()).append(", ");
        throw new AssertionError("no row menu item " + text + " in " + seen + row.getPost());
    }

    /** F1: the movie's reviews page shows my review, then the others' posts from the stand-in, in each order, kept by language, a spoiler covered; F3: my review deleted from its row's menu. */
    void reviewsOfMovie() throws Throwable {
        String english = "5ca70092-c47a-11e6-9853-PostEnglish0000000000000", spanish = "5ca70093-c47a-11e6-9853-PostSpanish0000000000000";
        otherUsersPost(english, "Great fun", "5a4e41c8-3855-11e6-9853-91VKvVbMnkDdOr0IHLjTyLbo", 90, 1700000000L, false);
        otherUsersPost(spanish, "Muy buena", "5a4e5408-3855-11e6-9853-HXfbo7zQyTIvWipoSfpzJQ3p", 60, 1700000100L, true);
        openReviewsPage();
        clickReviewsOption(fema.moviesfad.R.string.everyfad_post_sort_new);
        List<String> shown = shownPosts(2);
        String mine = shown.get(0);
        // My review first; the others' in the languages I review in (English) with English included (the default)
        assertEquals(java.util.Arrays.asList(mine, english), shown);
        // English left out: no language of mine remains, so no language filter
        clickReviewsOption(fema.moviesfad.R.string.everyfad_include_reviews_in_english);
        assertTrue(!ReviewSettings.showEnglishPosts.getValue());
        assertEquals(java.util.Arrays.asList(mine, spanish, english), shownPosts(3));
        clickReviewsOption(fema.moviesfad.R.string.everyfad_post_sort_highest_rate);
        assertEquals(java.util.Arrays.asList(mine, english, spanish), shownPosts(3));

        // The spoiler's text stays covered until its cover is tapped
        PostView2 spoiler = row(spanish);
        assertEquals(null, findByText(spoiler, "Muy buena"));
        View cover = (View) findByText(spoiler, activity.getString(fema.moviesfad.R.string.everyfad_spoiler_alert)).getParent();
        ((View) cover.getParent()).performClick();
        idle(5);
        assertTrue(findByText(spoiler, "Muy buena") != null);

        // F3: the menu of my review's row, Delete, confirmed
        clickRowMenu(row(mine), fema.moviesfad.R.string.everyfad_delete);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && events("social/post/delete").isEmpty(); i++) idle(1);
        assertEquals(mine, events("social/post/delete").get(0).getString("post"));
    }
}
