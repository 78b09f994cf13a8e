package app.entity.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.syvorix.android.moviesfad.StartedApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvorix.android.femaentities.entities.Medium;
import com.syvorix.android.moviesfad.MainActivity;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.person.mapping.WorkCardView;
import app.person.mapping.WorkRowView;
import app.person.mapping.WorksView;
import app.ui.card.RefreshLayout;
import fema.moviesfad.R;

/** C1, C3-C7: the entity screens open from links and the navigator and show their entity from the stand-in (and what it computes). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class EntityScreensTest extends StartedApp {
    static final String HUB = "https://media-hub.example/";
    static final String MOVIE = "5ca7001b-c47a-11e6-9853-MovieNorthernLights00000";
    static final String GARDEN = "5ca70063-c47a-11e6-9853-MovieClockworkGarden0000";


    /** Opens a shared link in the running app (MainActivity.onNewIntent, as the system delivers it). */
    void openLink(String link) {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** Lets the worker threads load while the main looper runs their posted work, until every text shows. */
    List<String> waitForTexts(String... texts) throws InterruptedException {
        return waitForTexts(100, texts);
    }

    List<String> waitForTexts(int stepMillis, String... texts) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 30000 / stepMillis; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            shown.clear();
            collectTexts(activity.getWindow().getDecorView(), shown);
            boolean all = true;
            for (String text : texts) all &= shown.contains(text);
            if (all) return shown;
            Thread.sleep(stepMillis / 2);
        }
        throw new AssertionError("Not shown: " + java.util.Arrays.toString(texts) + " in " + shown);
    }

    static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static int count(View view, Class<?> type) {
        int n = type.isInstance(view) && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), type);
        return n;
    }

    /** Waits until the screen shows the number of views of the type. */
    void waitForViews(Class<?> type, int n) throws InterruptedException {
        for (int i = 0; i < 300 && count(activity.getWindow().getDecorView(), type) != n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(type.getSimpleName(), n, count(activity.getWindow().getDecorView(), type));
    }

    /** Each shown work row's (or card's) name, with the year and the roles beside it. */
    static void collectWorks(View view, Map<String, String> out) {
        if (view instanceof WorkRowView && view.isShown()) {
            WorkRowView row = (WorkRowView) view;
            out.put(row.secondaryView.getText().toString(), row.primaryView.getText() + " " + row.tertiaryView.getText());
        } else if (view instanceof WorkCardView && view.isShown()) {
            WorkCardView card = (WorkCardView) view;
            List<String> roles = new ArrayList<>();
            collectTexts(card.flowLayout, roles);
            out.put(card.subtitleView.getText().toString(), card.titleView.getText() + " " + String.join(", ", roles));
        } else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWorks(((ViewGroup) view).getChildAt(i), out);
    }

    /** Whether the works read the expected names, each with its year and roles (a card leaves out the year of the card above when it's the same). */
    static boolean readAs(Map<String, String> shown, Map<String, String> expected, boolean cards) {
        if (!shown.keySet().equals(expected.keySet()) || !shown.values().containsAll(expected.values())) return false;
        for (String name : expected.keySet()) if (!shown.get(name).equals(expected.get(name)) && !(cards && shown.get(name).equals(expected.get(name).substring(expected.get(name).indexOf(' '))))) return false;
        return true;
    }

    /** Waits until the shown works read Ava Stone's movies by name, each beside its release year and her roles (her role in Clockwork Garden twice, as credited twice). */
    void waitForWorks(boolean cards) throws Exception {
        Map<String, String> expected = new HashMap<>(), shown = new HashMap<>();
        for (String uid : new String[]{MOVIE, "5ca7002f-c47a-11e6-9853-MovieNorthernLightsRetur", "5ca70052-c47a-11e6-9853-MovieTheQuietHarbor00000", GARDEN})
            expected.put(server.catalog.get(uid).getString("name"), server.catalog.releaseDate(server.catalog.get(uid)).getYear() + " Role of Ava"
                    + (uid.equals(GARDEN) ? (cards ? ", " : " and ") + "Role of Ava" : ""));
        for (int i = 0; i < 1200 && !readAs(shown, expected, cards); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            collectWorks(activity.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), readAs(shown, expected, cards));
    }

    /** Puts an entity of the run's own into the stand-in's catalog. */
    void addEntity(String uid, String type, String attributes) throws Exception {
        server.catalog.entities.put(uid, new JSONObject("{\"fema_uid\": \"" + uid + "\", \"_entity_type\": \"" + type + "\", " + attributes + "}"));
    }

    static String ref(String uid, String type) {
        return "{\"fema_uid\": \"" + uid + "\", \"_entity_type\": \"" + type + "\"}";
    }

    @Override
    protected void addToCatalog() throws Exception {
        // The movie's second release, in another country with another certificate (digital, in Italy, VM14);
        // the company's parent company.
        String italy = "5ca70001-c47a-11e6-9853-CountryItaly000000000000", cert = "5ca70002-c47a-11e6-9853-CertITVM1400000000000000";
        String date = "5ca70023-c47a-11e6-9853-DateNorthernLightsIT0000", release = "5ca70024-c47a-11e6-9853-ReleaseNorthernLightsIT0";
        String parent = "5ca70013-c47a-11e6-9853-CompanyOceanic0000000000";
        addEntity(italy, "Country", "\"name\": \"Italy\", \"is_living\": true, \"ids\": {\"iso_3166_1_alpha_2\": \"IT\", \"iso_3166_1_alpha_3\": \"ITA\"}");
        addEntity(cert, "MovieCertification", "\"value\": \"VM14\", \"country\": " + ref(italy, "Country"));
        addEntity(date, "DateTime", "\"datetime\": \"2020-09-10T00:00\", \"timestamp_for_ordering\": \"1599696000\", \"precision\": "
                + server.catalog.get("5ca70023-c47a-11e6-9853-DateNorthernLights000000").get("precision"));
        addEntity(release, "ReleaseInfo", "\"date\": " + ref(date, "DateTime") + ", \"country\": " + ref(italy, "Country")
                + ", \"certification\": " + ref(cert, "MovieCertification") + ", \"entity\": " + ref(MOVIE, "Movie")
                + ", \"medium\": " + ref(Medium.StaticMedium.DIGITAL.getUid(), "Medium"));
        server.catalog.get(MOVIE).getJSONArray("release_info").put(new JSONObject(ref(release, "ReleaseInfo")));
        addEntity(parent, "ProductionCompany", "\"name\": \"Oceanic Media\", \"overview\": \"The parent studio.\", \"images\": []");
        server.catalog.get("5ca70013-c47a-11e6-9853-CompanyBluefin0000000000").put("parent", new JSONObject(ref(parent, "ProductionCompany")));
        // Ava Stone's second credit in Clockwork Garden, as the same character.
        String credit = "5ca70069-c47a-11e6-9853-ActedInClockworkGardenA2";
        addEntity(credit, "ActedIn_Aggregation", "\"actor\": " + ref("5ca70006-c47a-11e6-9853-PersonAvaStone0000000000", "Person") + ", \"entity\": " + ref(GARDEN, "Movie")
                + ", \"character\": " + ref("5ca70068-c47a-11e6-9853-CharacterClockworkGarden", "Character") + ", \"order\": 2");
        server.catalog.get("5ca70006-c47a-11e6-9853-PersonAvaStone0000000000").getJSONArray("acted_in").put(new JSONObject(ref(credit, "ActedIn_Aggregation")));
        server.catalog.get(GARDEN).getJSONArray("cast").put(new JSONObject(ref(credit, "ActedIn_Aggregation")));
    }

    /** One test: the app's modules exist once per process, so each screen opens in turn in one run. */
    @Test
    public void entityScreensShowTheirEntity() throws Exception {
        // C1: the movie screen from a shared link, with its releases per country and their certificates.
        openLink(HUB + "movie/uid/" + MOVIE);
        waitForTexts("Northern Lights", "PG-13", "2h 8min", "A story of northern lights.", "Adventure", "Drama",
                "Northern Lights is a film of the stand-in catalog.", "Leo Marsh", "United States", "Bluefin Pictures",
                activity.getString(R.string.release_info_x_digital, "September 10, 2020"), "VM14");
        assertTrue(activity.stackItems.getValue() instanceof MovieStackItem);
        // Pull-to-refresh asks the service for the movie again and says so when it's back.
        RefreshLayout refresh = find(activity.getWindow().getDecorView(), RefreshLayout.class);
        refresh.setRefreshing(true);
        refresh.onRefresh();
        boolean refreshed = false;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 1500 && (refresh.isRefreshing() || !refreshed); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            shown.clear();
            collectTexts(activity.getWindow().getDecorView(), shown);
            refreshed |= shown.contains("Info refreshed");
            Thread.sleep(10);
        }
        assertTrue(refreshed);

        // C2: the movie's full cast and crew, as its cast section's "more" opens it through the navigator.
        app.ui.theme.DesignApplication.startItemOn(app.ui.theme.DesignApplication.getInstance(), activity,
                com.syvorix.android.moviesfad.screen.MovieCastCrewStackItem.class,
                com.syvorix.android.moviesfad.screen.MovieCastCrewStackItem.Companion.buildBundle(MOVIE), 0, null, 24);
        waitForTexts("Ava Stone", "Mia Chen");
        // C3: a cast member opens the person screen: biography, works and the movie_person feed.
        View ava = EntityIntentsTest.withText(activity.getWindow().getDecorView(), "Ava Stone");
        EntityIntentsTest.clickable(ava).performClick();
        waitForTexts("Actress from Portland.", "Works", "With Ava Stone", "Northern Lights Returns", "The Quiet Harbor");
        // Her works box lists her four works (the 15 most popular at most), each by name with its year and her roles, and its button
        // opens her works screen with them, read alike.
        waitForViews(WorkRowView.class, 4);
        waitForWorks(false);
        find(find(activity.getWindow().getDecorView(), WorksView.class), FloatingActionButton.class).performClick();
        waitForViews(WorkCardView.class, 4);
        waitForWorks(true);
        // C4: one movie of the collection marked watched on its screen (its watched button, then a viewing
        // without a date) counts in the collection's progress.
        openLink(HUB + "movie/uid/" + MOVIE);
        waitForTexts(activity.getString(R.string.everyfad_not_watched));
        EntityIntentsTest.clickable(EntityIntentsTest.withText(activity.getWindow().getDecorView(), activity.getString(R.string.everyfad_not_watched))).performClick();
        String unspecified = activity.getString(R.string.everyfad_fast_consumption_creator_date_unspecified);
        waitForTexts(unspecified);
        EntityIntentsTest.clickable(EntityIntentsTest.withText(activity.getWindow().getDecorView(), unspecified)).performClick();
        waitForTexts(activity.getString(R.string.everyfad_watched));
        openLink(HUB + "collection/uid/5ca70012-c47a-11e6-9853-CollectionNorthernLights");
        waitForTexts("Northern Lights Collection", "2 movies", "1/2 movies watched", "The Northern Lights films.");
        // C5: the production company screen; its parent company's row opens the parent.
        openLink(HUB + "production-company/uid/5ca70013-c47a-11e6-9853-CompanyBluefin0000000000");
        waitForTexts("Bluefin Pictures", "An independent studio.", "Oceanic Media");
        EntityIntentsTest.clickable(EntityIntentsTest.withText(activity.getWindow().getDecorView(), "Oceanic Media")).performClick();
        waitForTexts("The parent studio.");
        // C6: the country screen.
        openLink(HUB + "country/uid/5ca70001-c47a-11e6-9853-CountryUnitedStates00000");
        waitForTexts("United States", "ISO 3166 Alpha 2: US", "ISO 3166 Alpha 3: USA");
        // C7: the certification screen.
        openLink(HUB + "certification/movie/uid/5ca70002-c47a-11e6-9853-CertUSPG1300000000000000");
        waitForTexts("PG-13", "United States", "Certification type movie");
    }
}
