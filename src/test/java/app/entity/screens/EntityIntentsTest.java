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

import androidx.appcompat.widget.Toolbar;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Show;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.country.details.CoordinatesClickListenerFactory;
import app.country.details.ElevationUnitFormatter;
import app.country.details.GeoItemDetails;
import app.country.details.GeoUriClickListener;
import app.person.attribute.HeightFormatter;
import app.ui.explore.DeepLinkRouter;
import app.menu.icons.ClickHandler;
import app.ui.media.list.ShowClickListener;
import app.ui.media.list.ShowItemClickFactory;
import unit.format.UnitSystem;

/** C10-C12 (and C6's map link): the intents the entity screens start; the unit rule of C3. */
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

        // C10: the movie's share action (the share item of its menu) shares its link with its short id.
        Movie movie = (Movie) Movie.Companion.getInstance("5ca7001b-c47a-11e6-9853-MovieNorthernLights00000");
        ClickHandler share = DeepLinkRouter.instance.getLinkFor(movie).performer.getCurrent();
        share.onAction(activity, withText(activity.getWindow().getDecorView(), "IMDb"));
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            chooser = nextStarted();
            Thread.sleep(50);
        }
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://media-hub.example/movie/northern-lights", sent.getStringExtra(Intent.EXTRA_TEXT));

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

        // C6: coordinates open a map app through a geo: URI.
        new GeoUriClickListener(new CoordinatesClickListenerFactory(new GeoItemDetails.CoordinatesHost(activity)), 45.5, 9.2).onClick(null);
        Intent map = nextStarted();
        assertTrue(map.getDataString(), map.getDataString().contains("45.5,9.2"));

        // C3's rule: a height shows abbreviated (ABBREVIATION) in the unit system of the settings, an
        // elevation in full (FULL_NAME).
        assertEquals("1.80 m", new HeightFormatter(1.8).invoke(UnitSystem.SI));
        assertEquals("1,500.00 meters", new ElevationUnitFormatter(1500).invoke(UnitSystem.SI));
    }
}
