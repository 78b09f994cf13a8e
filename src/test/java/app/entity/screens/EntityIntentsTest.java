package app.entity.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.syvorix.android.moviesfad.StartedApp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.syvorix.android.femaentities.entities.Show;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.country.details.ElevationUnitFormatter;
import app.person.attribute.HeightFormatter;
import app.ui.media.list.ShowClickListener;
import app.ui.media.list.ShowItemClickFactory;
import unit.format.UnitSystem;

/** C10-C12 (and C6's coordinates and map link): the intents the entity screens start; the unit rule of C3. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class EntityIntentsTest extends StartedApp {

    View waitForView(String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View view = withText(activity.getWindow().getDecorView(), text);
            if (view != null) return view;
            Thread.sleep(50);
        }
        throw new AssertionError("Not shown: " + text);
    }

    static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity a click started, from the activity or the application context. */
    Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static java.util.List<Toolbar> toolbars(View view, java.util.List<Toolbar> out) {
        if (view instanceof Toolbar && view.isShown()) out.add((Toolbar) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) toolbars(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Forgets the activities started so far (the setup wizard at start), so nextStarted sees the action's. */
    void drain() {
        while (nextStarted() != null) { }
    }

    static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** Clicks the Share item of the shown screen's toolbar: the text that the chooser's intent sends. */
    String shared() throws InterruptedException {
        drain();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Toolbar toolbar : toolbars(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) {
                MenuItem share = null;
                for (int j = 0; j < toolbar.getMenu().size() && share == null; j++)
                    if ("Share".contentEquals(toolbar.getMenu().getItem(j).getTitle())) share = toolbar.getMenu().getItem(j);
                if (share != null && ((MenuBuilder) toolbar.getMenu()).performItemAction(share, 0)) {
                    Intent chooser = null;
                    for (int k = 0; k < 100 && chooser == null; k++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        chooser = nextStarted();
                        Thread.sleep(50);
                    }
                    return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No Share item");
    }

    @Test
    public void entityScreensStartTheirIntents() throws Exception {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/5ca7001b-c47a-11e6-9853-MovieNorthernLights00000")));

        // C11: the movie's IMDb link opens the browser.
        View imdb = waitForView("IMDb");
        drain();
        clickable(imdb).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().contains("tt0000026"));

        // C10: the Share item of the movie's toolbar shares its link with its short id; so does the person's.
        assertEquals("https://media-hub.example/movie/northern-lights", shared());
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/person/uid/5ca70006-c47a-11e6-9853-PersonAvaStone0000000000")));
        waitForView("Actress from Portland.");
        assertEquals("https://media-hub.example/person/ava-stone", shared());

        // C12: a show opens the store page while SeriesFad is absent, and SeriesFad once installed.
        Show show = (Show) Show.Companion.getInstance("5ca700ff-c47a-11e6-9853-ShowHarborNights00000000");
        ShowClickListener open = new ShowClickListener(new ShowItemClickFactory(show), 42L);
        open.onClick(null);
        assertEquals("market://details?id=fema.serietv2", nextStarted().getDataString());
        PackageInfo seriesFad = new PackageInfo();
        seriesFad.packageName = "fema.serietv2";
        seriesFad.versionCode = 300;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(seriesFad);
        open.onClick(null);
        Intent sibling = nextStarted();
        assertEquals("fema.serietv2", sibling.getComponent().getPackageName());
        assertEquals("com.syvorix.android.seriesfad.screen.show.ShowStackItem",
                sibling.getStringExtra("com.syvorix.android.design.DesignActivity.EXTRA_STACK_ITEM"));

        // C6: the country's coordinates show latitude first, and their row opens a map at them.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/country/uid/5ca70001-c47a-11e6-9853-CountryUnitedStates00000")));
        View coordinates = waitForView("39.76000, -98.50000");
        drain();
        clickable(coordinates).performClick();
        Intent map = nextStarted();
        assertTrue(map.getDataString(), map.getDataString().contains("39.76,-98.5"));

        // C3's rule: a height shows abbreviated (ABBREVIATION) in the unit system of the settings, an
        // elevation in full (FULL_NAME).
        assertEquals("1.80 m", new HeightFormatter(1.8).invoke(UnitSystem.SI));
        assertEquals("1,500.00 meters", new ElevationUnitFormatter(1500).invoke(UnitSystem.SI));
    }
}
