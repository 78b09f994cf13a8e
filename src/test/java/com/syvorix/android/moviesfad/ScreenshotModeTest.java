/*
 * Launches MainActivity with a screen id extra, as a screenshot tool would, gathers the activities
 * that this launch asks the system to start, builds them in order, and checks that the last one
 * shows the expected screen and texts. First the test logs a demo account in against a
 * StandInServer and seeds the server with that user's list, whose JSON entities point to each
 * other by uid. The shot helper keeps the controllers it built in a field, so each call first
 * tears down those of the call before. The 4000 dp tall window lets text far down a screen be laid
 * out and found.
 */
package com.syvorix.android.moviesfad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvorix.android.everyfad.screen.listsScreen.ListStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.moviesfad.screen.MovieStatsStackItem;
import com.syvorix.android.moviesfad.screen.MoviesFadSearchStackItem;
import com.syvorix.android.moviesfad.screen.customMovieExplore.MovieFinderStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.account.AccountManager;
import app.list.actions.UserListRepository;
import app.review.ui.ReviewSettings;
import app.ui.stack2.StackScreen;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;
import standin.StandInServer;

/** K7: the screenshot grabber names a screen id in MainActivity's intent, and the app opens that screen with its fixed data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ScreenshotModeTest {
    /**
     * Key under which the launch intent carries the screen id.
     */
    static final String EXTRA = "com.syvorix.screenshot_grabber.screen_id";
    static final String DEMO_USER = "f206c341-b121-11e8-99e3-Sdd4KE1EyzsGWfbpADQJ7W6n";
    static final String MOVIE = "967a720c-4106-11e6-8ab8-5xLiNYUebsRQftHbxsJoxCy7";
    static final String LIST = "a2de1507-24b4-11e9-ba9d-9Gjg32uFNwP79GjhAX2PlQg1";
    StandInServer server;
    /**
     * Controllers built by the latest shot call; the next call pauses, stops and destroys them
     * before launching again.
     */
    final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void eachScreenIdOpensItsScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("lib::setup_wizard", 0).edit().putBoolean("setup_completed", true).commit();
        server = StandInServer.start();
        // The device of the grabber: the demo account is logged in, and the server holds its list of the demo movie.
        String userList = "a2de1508-24b4-11e9-ba9d-UserListDemoFavorites000", entry = "a2de1509-24b4-11e9-ba9d-EntryDemoPaperLanterns00";
        String onService = "a2de150a-24b4-11e9-ba9d-ServiceAggDemoFavorites0";
        // Maps uid to entity JSON: the list aggregation, its service link, the user list and its
        // one entry, each referring to the others through the bare uid and type stubs made by
        // entity.
        Map<String, JSONObject> held = new ConcurrentHashMap<>();
        held.put(LIST, entity(LIST, "ListUser_Aggregation").put("user", entity(DEMO_USER, "User")).put("list", entity(userList, "UserList"))
                .put("name", "Demo favorites").put("add_date", "1546300800").put("display_options", JSONObject.NULL)
                .put("services", new JSONArray().put(entity(onService, "EveryfadServiceListUser_Aggregation"))));
        held.put(onService, entity(onService, "EveryfadServiceListUser_Aggregation").put("index", 10001)
                .put("everyfad_service", entity("16d8de39-4c48-11e8-be93-nDWoMAbMpskwKfBl62jPg0py", "EveryfadService")).put("list_user_aggregation", entity(LIST, "ListUser_Aggregation")));
        held.put(userList, entity(userList, "UserList").put("owner", entity(DEMO_USER, "User")).put("default_list_type_for_service", JSONObject.NULL)
                .put("entities", new JSONArray().put(entity(entry, "EntityUserList_Aggregation"))));
        held.put(entry, entity(entry, "EntityUserList_Aggregation").put("user_list", entity(userList, "UserList")).put("entity", entity(MOVIE, "Movie"))
                .put("index", 0).put("add_date", "1546300800"));
        server.entities.events.put(DEMO_USER, Collections.synchronizedList(new ArrayList<>()));
        // Registers the seeded entities as the demo user's data on the server.
        server.entities.userEntities.put(DEMO_USER, held);
        // The account is created and a token issued on the server, and the client user is then
        // made with that token, so later requests go out as the demo user.
        String token = server.users.issueToken(server.users.createAccount(DEMO_USER, "demo", "demo@example.com", "demo-pass"), null);
        AccountManager.instance.getOrCreateUser(DEMO_USER, token, false);
        AtomicReference<Object> lists = new AtomicReference<>();
        // The blocking wait runs on a worker thread while this thread keeps idling the main looper
        // every 20 ms until the worker ends, so main-thread work the load posts can still run.
        Thread worker = new Thread(() -> lists.set(ViewUtils.waitForLoaded(UserListRepository.of(User.Companion.getInstance(DEMO_USER)).items)));
        worker.start();
        while (worker.isAlive()) {
            ShadowLooper.idleMainLooper();
            worker.join(20);
        }
        // The loaded lists must contain LIST, which shows that the client read the seeded data
        // before any screen asks for it.
        assertTrue(String.valueOf(lists.get()), String.valueOf(lists.get()).contains(LIST));

        // An unknown id opens nothing: the launch stays on home.
        assertTrue(shot("no_such_screen").isEmpty());

        assertShows(shot("movie_finder"), MovieFinderStackItem.class, "Movie finder", "Release year");
        // search: home, with the search screen on top of it, asking the server for its query.
        List<MainActivity> search = shot("search");
        // Two started activities, in order: home first, then search on top.
        assertEquals(2, search.size());
        assertTrue(search.get(0).stackItems.getValue() instanceof MoviesFadHomeStackItem);
        assertShows(search, MoviesFadSearchStackItem.class, "Spiderman");
        // calls is keyed by endpoint name; the wait ends once the record for "search/live"
        // contains the query.
        waitFor(() -> "search call", () -> String.valueOf(server.service.calls.get("search/live")).contains("Spiderman"));
        assertShows(shot("statistics"), MovieStatsStackItem.class, "42", "Movies watched", "Unique movies watched");
        // list: the demo user's list, in the dark theme.
        assertShows(shot("list"), ListStackItem.class, "Demo favorites", "Paper Lanterns");
        // The dark theme flag is global: the list shot turns it on and the main shot turns it off,
        // so the order of these checks matters.
        assertTrue(ViewStyles.darkThemeEnabled.getValue());
        assertShows(shot("main"), MoviesFadHomeStackItem.class, "Trending", "Red Planet Run");
        assertTrue(!ViewStyles.darkThemeEnabled.getValue());
        assertShows(shot("movie"), MovieStackItem.class, "Paper Lanterns", "A story of paper lanterns.", "1h 45min");
        // After the movie shot, the demo user is still the current account.
        assertEquals(DEMO_USER, AccountManager.instance.userData.user.getCurrent().getUid());
        // reviews: the movie's page 1 (its reviews page, no longer the movie's card), its reviews sorted by the highest rate.
        StackScreen<?, ?, ?> reviews = assertShows(shot("reviews"), MovieStackItem.class, "Reviews");
        // Page 1 is the reviews page; the sort option is also a global value, set by this shot.
        assertEquals(1, reviews.arguments.getInt(MovieStackItem.EXTRA_ACTIVE_PAGE));
        assertEquals(ReviewSettings.SortOption.HIGHEST_RATE, ReviewSettings.reviewSortOption.getValue());
        StackScreen<?, ?, ?> movie2 = assertShows(shot("movie_2"), MovieStackItem.class, "Paper Lanterns");
        // The movie_2 shot differs from the movie shot by having scrollToDetails set.
        assertTrue(((MovieStackItem) movie2).scrollToDetails);
    }

    /**
     * Builds a minimal reference object holding only the uid and the entity type.
     */
    static JSONObject entity(String uid, String type) throws Exception {
        return new JSONObject().put("fema_uid", uid).put("_entity_type", type);
    }

    /**
     * The grabber launches MainActivity with the id; the system then starts the activities that
     * it asks for, in order. Returns those, the last one resumed; the ones before are closed.
     */
    List<MainActivity> shot(String id) {
        // Tears down the previous shot's activities, so only the activities of one shot are alive
        // at a time.
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
        opened.clear();
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(EXTRA, id)).setup();
        List<Intent> started = new ArrayList<>();
        // Each call removes one recorded intent, and the loop ends when none is left. Adding each
        // at index 0 reverses the order they come out in, giving the order the docs above
        // describe.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(0, next);
        launch.pause().stop().destroy();
        // The launch itself must still be on home: the requested screen comes only from the
        // activities it started.
        assertTrue(id, launch.get().stackItems.getValue() instanceof MoviesFadHomeStackItem);
        List<MainActivity> shown = new ArrayList<>();
        for (Intent next : started) {
            // Each new activity is fully set up before the previous one is paused, so only the
            // newest stays resumed. For search, home is built and then paused when search is
            // built.
            opened.add(Robolectric.buildActivity(MainActivity.class, next).setup());
            if (opened.size() > 1) opened.get(opened.size() - 2).pause();
            shown.add(opened.get(opened.size() - 1).get());
        }
        // Every activity but the last is also stopped, as the system does with activities covered
        // by another; for search, home ends stopped and search stays resumed.
        for (int i = 0; i < opened.size() - 1; i++) opened.get(i).stop();
        return shown;
    }

    /**
     * The stack item is read once, without waiting, so the screen must already be current when
     * shot returns; only the texts are awaited. Each text must be the whole text of one visible
     * TextView.
     */
    static StackScreen<?, ?, ?> assertShows(List<MainActivity> shown, Class<?> screen, String... texts) throws InterruptedException {
        MainActivity top = shown.get(shown.size() - 1);
        StackScreen<?, ?, ?> item = top.stackItems.getValue();
        assertTrue(String.valueOf(item), screen.isInstance(item));
        List<String> found = new ArrayList<>();
        waitFor(() -> Arrays.toString(texts) + " in " + found, () -> {
            found.clear();
            collect(top.getWindow().getDecorView(), found);
            return found.containsAll(Arrays.asList(texts));
        });
        return item;
    }

    static void waitFor(Supplier<String> what, BooleanSupplier condition) throws InterruptedException {
        // A 60 second wall-clock deadline, with the looper advanced 50 ms on each round.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what.get());
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden texts
        // never count.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
