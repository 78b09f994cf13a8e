package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.badge.PersonalInfoBar;
import app.notes.editor.PersonalNoteEditor;
import app.personalnote.ui.EditableTextRow;
import app.ui.card.MediaStackLayout;
import fema.moviesfad.R;
import standin.UsersApi;

/**
 * A5's sex row and the movie screen's jobs with a cloud account (D1 watched, E4 a list, F6 a note, F7 a preferred
 * image): each comes back from the server after the account's local data is gone (logged out, logged in again).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class CloudSyncJobsTest extends AccountTestBase {
    static final String MOVIE = "5ca7001b-c47a-11e6-9853-MovieNorthernLights00000";
    static final String POSTER = "5ca70027-c47a-11e6-9853-Imgposternorthernlights0";

    View decor() {
        return activity().getWindow().getDecorView();
    }

    /** The movie's screen, opened from its link, once its action bar has filled. */
    void openMovie() throws Exception {
        activity().onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + MOVIE)));
        waitFor(() -> action("Favorites") != null && action(activity().getString(R.string.everyfad_not_watched)) != null
                || action(activity().getString(R.string.everyfad_watched)) != null);
    }

    /** The action of the movie's action bar with this label. */
    View action(String label) {
        List<PersonalInfoBar.ActionDisplayer> actions = new ArrayList<>();
        all(decor(), PersonalInfoBar.ActionDisplayer.class, actions);
        for (PersonalInfoBar.ActionDisplayer action : actions) if (findText(action, label) != null) return action;
        return null;
    }

    /** Back while the top screen is of the type (the drawer closed first, as a swipe does). */
    void close(Class<?> screen) throws Exception {
        activity().layoutManager.closeDrawer(androidx.core.view.GravityCompat.START, false);
        for (int i = 0; i < 20 && screen.isInstance(top()); i++) {
            activity().onBackPressed();
            settle();
        }
    }

    /** Taps the view (or its first parent that takes taps) once it takes them. */
    static void tap(View view) throws Exception {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        View target = view;
        waitFor(() -> target.isEnabled());
        settle();
        assertTrue(target.performClick());
    }

    /** Lets the clock run a second while the workers post to the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The toolbar menu item with this title, anywhere on screen. */
    MenuItem menuItem(String title) {
        List<Toolbar> toolbars = new ArrayList<>();
        all(decor(), Toolbar.class, toolbars);
        for (Toolbar toolbar : toolbars) for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            if (item.isVisible() && title.contentEquals(item.getTitle())) return item;
        }
        return null;
    }

    /** The movie's poster opens the image gallery; the title of its preferred-image item once it shows. */
    String openGalleryPreferredItem() throws Exception {
        List<MediaStackLayout> media = new ArrayList<>();
        waitFor(() -> {
            media.clear();
            all(decor(), MediaStackLayout.class, media);
            return !media.isEmpty() && media.get(0).postersView != null && media.get(0).postersView.getChildCount() > 0;
        });
        tap(media.get(0).postersView.getChildAt(0));
        String set = activity().getString(R.string.everyfad_set_as_preferred_image), remove = activity().getString(R.string.everyfad_remove_as_preferred_image);
        waitFor(() -> menuItem(set) != null || menuItem(remove) != null);
        return menuItem(set) != null ? set : remove;
    }

    static <V extends View> void all(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
    }

    /** The entities of the type that the server holds for the user. */
    List<JSONObject> held(String user, String type) {
        List<JSONObject> found = new ArrayList<>();
        Map<String, JSONObject> held = server.entities.userEntities.get(user);
        if (held != null) synchronized (held) {
            for (JSONObject entity : held.values()) if (type.equals(entity.optString("_entity_type"))) found.add(entity);
        }
        return found;
    }

    /** The text of the user's personal note in the local database, or null. */
    static String note(String user) {
        try (android.database.Cursor c = app.core.EventDatabase.instance.getReadableDatabase().rawQuery("SELECT __Text FROM __PersonalNote WHERE tag = ?", new String[]{user})) {
            return c.moveToNext() ? c.getString(0) : null;
        }
    }

    @Test
    public void movieJobsComeBackFromTheServer() throws Exception {
        UsersApi.Account alice = server.users.createAccount("alice", "alice@example.org", "s3cret-pass");
        alice.sex = "female";
        logIn("alice", "s3cret-pass");
        waitFor(() -> alice.uid.equals(activeUid()));

        // A5: the profile shows the sex by its name
        openOwnProfile(alice.uid);
        waitFor(() -> findText(decor(), "Female") != null);
        close(com.syvorix.android.cloud.screen.UserProfileStackItem.class);

        // The movie's action bar fills; D1: "Not watched" asks when (the default), "just started" marks it watched
        openMovie();
        tap(action(activity().getString(R.string.everyfad_not_watched)));
        String justStarted = activity().getString(R.string.everyfad_fast_consumption_creator_just_started);
        waitFor(() -> findText(decor(), justStarted) != null);
        tap(findText(decor(), justStarted));
        close(com.syvorix.android.moviesfad.screen.consumptions.FastMovieConsumptionCreator.class);
        waitFor(() -> action(activity().getString(R.string.everyfad_watched)) != null);
        // E4: the Favorites list takes the movie
        tap(action("Favorites"));
        waitFor(() -> action("Favorites").isActivated());
        // F6: the movie's note action opens the note editor, saved
        tap(action(activity().getString(R.string.everyfad_personal_note)));
        waitFor(() -> find(decor(), PersonalNoteEditor.class) != null);
        PersonalNoteEditor editor = find(decor(), PersonalNoteEditor.class);
        editor.editText.setText("Watch with Sam");
        tap(findText(editor, activity().getString(R.string.utils_common_save_action)));
        waitFor(() -> find(decor(), PersonalNoteEditor.class) == null);
        // F7: the poster, set as the preferred image in the gallery
        String set = openGalleryPreferredItem();
        assertEquals(activity().getString(R.string.everyfad_set_as_preferred_image), set);
        ((MenuItemImpl) menuItem(set)).invoke();
        waitFor(() -> menuItem(activity().getString(R.string.everyfad_remove_as_preferred_image)) != null);
        close(com.syvorix.android.everyfad.screen.ImageGalleryStackItem.class);

        // Synced, the server holds each as the user's entity
        waitFor(() -> held(alice.uid, "ConsumedMovie").size() == 1 && held(alice.uid, "PersonalNote").size() == 1
                && held(alice.uid, "UserPreferredImage").size() == 1 && held(alice.uid, "EntityUserList_Aggregation").size() == 1);
        assertEquals(MOVIE, held(alice.uid, "ConsumedMovie").get(0).getJSONObject("entity").getString("fema_uid"));
        assertEquals("Watch with Sam", held(alice.uid, "PersonalNote").get(0).getString("text"));
        assertEquals(POSTER, held(alice.uid, "UserPreferredImage").get(0).getJSONObject("image").getString("fema_uid"));
        assertEquals(MOVIE, held(alice.uid, "EntityUserList_Aggregation").get(0).getJSONObject("entity").getString("fema_uid"));

        // The account's local data gone (log out from the profile), logged in again: each comes back from the server
        waitFor(() -> !app.sync.SyncManager.INSTANCE.getSyncingState().getValue().isSyncing());
        close(com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem.class);
        openOwnProfile(alice.uid);
        clickButton(decor(), activity().getString(StringResources.users_common_logout_action));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> account(alice.uid) == null && note(alice.uid) == null);
        logIn("alice", "s3cret-pass");
        waitFor(() -> alice.uid.equals(activeUid()));
        openMovie();
        waitFor(() -> action(activity().getString(R.string.everyfad_watched)) != null && action("Favorites").isActivated()
                && "Watch with Sam".equals(note(alice.uid)) && find(decor(), EditableTextRow.class).isShown()
                && findText(find(decor(), EditableTextRow.class), "Watch with Sam") != null);
        assertEquals(activity().getString(R.string.everyfad_remove_as_preferred_image), openGalleryPreferredItem());
    }
}
