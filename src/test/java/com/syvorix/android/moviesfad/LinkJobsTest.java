/*
 * Drives the app through Robolectric the way outside callers reach it: view intents given to
 * DeepLinkActivity or to an already running MainActivity, a caller intent that names a screen
 * class, and taps inside the About screen. A StandInServer started by the test answers the
 * router's lookups of short ids, and stop() shuts it after the test. The helpers poll the main
 * looper until a condition holds, find views by their exact text, and read the top of the
 * activity's stack controller. The single test runs its steps in order, and later steps rely on
 * the setup flag and server set at its start and on the earlier activity being paused.
 */
package com.syvorix.android.moviesfad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.everyfad.screen.EveryFadWebsiteRouterStackItem;
import com.syvorix.android.everyfad.screen.about.AboutThisAppStackItem;
import com.syvorix.android.everyfad.screen.certificationScreen.CertificationStackItem;
import com.syvorix.android.moviesfad.screen.MovieCountryStackItem;
import com.syvorix.android.moviesfad.screen.MoviePersonStackItem;
import com.syvorix.android.moviesfad.screen.MovieProductionCompanyStackItem;
import com.syvorix.android.moviesfad.screen.collectionScreen.CollectionStackItem;
import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.explore.DeepLinkRouter;
import app.ui.theme.DesignActivity;
import app.ui.stack2.StackScreen;
import fema.moviesfad.R;
import standin.StandInServer;

/** K5 (shared links), K6 (another app opens a screen), K3 (About's links with no browser, its translators), each from the app's start (K7: ScreenshotModeTest). */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {
    /**
     * Screens are checked by finding one of these uids inside the string form of their arguments,
     * so each must be unique enough not to appear by accident in other arguments.
     */
    static final String MOVIE = "5ca7001b-c47a-11e6-9853-MovieNorthernLights00000";
    static final String PERSON = "5ca70006-c47a-11e6-9853-PersonAvaStone0000000000";
    static final String COLLECTION = "5ca70012-c47a-11e6-9853-CollectionNorthernLights";
    static final String COMPANY = "5ca70013-c47a-11e6-9853-CompanyBluefin0000000000";
    static final String COUNTRY = "5ca70001-c47a-11e6-9853-CountryUnitedStates00000";
    static final String CERTIFICATION = "5ca70002-c47a-11e6-9853-CertUSPG1300000000000000";
    /**
     * Null until the test starts it, so stop() skips it when the test fails before that point.
     */
    StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Each round advances the main looper's clock by 20 ms, which runs posted work and lets frames
     * come, then sleeps 20 ms so other threads can progress. It fails with the given label once
     * the wall-clock deadline passes.
     */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, so a condition that never holds fails after about 30
        // seconds, however far the looper clock has moved.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            // The clock moves on, so that frames come (the About screen's links are drawn on one).
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Starts the activity as the system does, up to its first screen (the entity screens are not laid out here). */
    static MainActivity open(Class<? extends MainActivity> type, Intent intent) {
        // Resume is not called, so the activity is left started but not resumed; the idle that
        // follows runs the work posted during creation.
        MainActivity activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The top screen is the last element of the controller's list; an empty list makes get throw.
     */
    static StackScreen<?, ?, ?> top(MainActivity activity) {
        List<StackScreen> screens = activity.stackController.screens;
        return screens.get(screens.size() - 1);
    }

    static void assertTop(MainActivity activity, Class<?> screen, String uid) throws InterruptedException {
        // Waits instead of asserting at once, because a screen reached through a lookup appears
        // only after it finishes.
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(top(activity)));
        // A null uid skips the argument check, as for the home screen. The uid is matched as a
        // substring of the arguments' string form, whatever their layout.
        if (uid != null) assertTrue(String.valueOf(top(activity).arguments), String.valueOf(top(activity).arguments).contains(uid));
    }

    /**
     * Depth-first search that returns the first TextView whose characters equal text exactly, or
     * null when no view in the tree matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view's nearest parent that takes taps. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above climbs to the nearest parent that has a click listener. The idle after
        // the click runs what the click posted, such as opening a screen.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Asks the router directly, without building an activity, and checks only its decision: the
     * stack item class and that the argument appears in the item's arguments.
     */
    static void assertRoute(String url, Class<?> screen, String argument) {
        DesignActivity.StackItem item = DeepLinkRouter.instance.resolveIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        assertEquals(url, screen, item.stackItemClass);
        assertTrue(String.valueOf(item.arguments), String.valueOf(item.arguments).contains(argument));
    }

    /**
     * DeepLinkActivity is accepted by open, so it is a MainActivity subtype; the URL arrives as a
     * VIEW intent, as from a browser.
     */
    static MainActivity link(String url) {
        return open(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Test
    public void sharedLinksAndCallerApps() throws Exception {
        // Written with commit, which is synchronous, so the flag is stored before any activity
        // below is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("lib::setup_wizard", 0).edit().putBoolean("setup_completed", true).commit();
        // Must be started before the first link, since the short-id routes below ask it for uids.
        server = StandInServer.start();

        // K5: links with the full uid open the entity screen at once; short ids go through the
        // router, which asks the stand-in for the uid.
        assertTop(link("https://media-hub.example/movie/uid/" + MOVIE), MovieStackItem.class, MOVIE);
        // The install form carries the full uid as a query parameter and opens the collection
        // directly.
        assertTop(link("https://media-links.example/install?action=openCollection&collection=" + COLLECTION), CollectionStackItem.class, COLLECTION);
        // Short ids: the expected uids are not in the links, so they can only come from the
        // server's reply.
        assertTop(link("https://media-hub.example/person/ava-stone"), MoviePersonStackItem.class, PERSON);
        assertTop(link("https://media-hub.example/country/USA"), MovieCountryStackItem.class, COUNTRY);
        // A short id the server does not know shows the app's not-found message.
        MainActivity unknown = link("https://media-hub.example/movie/no-such-film");
        String notFound = unknown.getString(R.string.everyfad_entity_not_found);
        // The not-found text is searched in the top screen's content view, which the lambda casts
        // to View.
        waitUntil("not found", () -> withText((View) top(unknown).contentView, notFound) != null);
        // The router's other forms, and those it does not read (which leave the home screen).
        assertRoute("https://media-hub.example/certification/movie/uid/" + CERTIFICATION, CertificationStackItem.class, CERTIFICATION);
        assertRoute("https://media-links.example/install?action=openCertification&type=tv&certification=" + CERTIFICATION, CertificationStackItem.class, CERTIFICATION);
        // A certification given by country and rating, and a company given by slug, go to the
        // website router screen, which carries the path's tail as its argument.
        assertRoute("https://media-hub.example/certification/movie/US/PG-13", EveryFadWebsiteRouterStackItem.class, "US/PG-13");
        assertRoute("https://media-hub.example/production-company/bluefin-pictures", EveryFadWebsiteRouterStackItem.class, "bluefin-pictures");
        // Each of these resolves to null: a uid path with an id that is not uid-shaped, an install
        // link with an action and no entity, an openCertification link with no type, and an
        // unknown path.
        for (String ignored : new String[]{"https://media-hub.example/movie/uid/not-a-uid", "https://media-links.example/install?action=openMovie",
                "https://media-links.example/install?action=openCertification&certification=" + CERTIFICATION, "https://media-hub.example/some/other/page/here"}) {
            assertNull(ignored, DeepLinkRouter.instance.resolveIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(ignored))));
        }
        // Through the activity, the same unreadable link leaves the home screen on top.
        assertTop(link("https://media-hub.example/movie/uid/not-a-uid"), MoviesFadHomeStackItem.class, null);
        // A link handed to the running app.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        MainActivity main = running.get();
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/production-company/uid/" + COMPANY)));
        assertTop(main, MovieProductionCompanyStackItem.class, COMPANY);
        // A link to the site root changes nothing, so the company screen stays on top.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/")));
        assertTop(main, MovieProductionCompanyStackItem.class, COMPANY);

        // K6: a sibling app opens the movie screen by class name, with its arguments.
        Intent caller = new Intent();
        // The screen is named by the fully qualified class name as a string, and its arguments are
        // built by the screen's own createArguments.
        caller.putExtra("com.syvorix.android.design.DesignActivity.EXTRA_STACK_ITEM", "com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem");
        caller.putExtra("com.syvorix.android.design.DesignActivity.EXTRA_STACK_ITEM_ARGUMENTS", MovieStackItem.Companion.createArguments(MOVIE));
        assertTop(open(MainActivity.class, caller), MovieStackItem.class, MOVIE);

        // K3: with no browser installed, About's Facebook, Reddit and Telegram buttons say so (in an app shown
        // alone: a screen opens on the resumed activity).
        running.pause();
        MainActivity about = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the drawer without animation so that its entries are laid out and can be found by
        // text right away.
        about.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        tap(withText(about.getWindow().getDecorView(), AboutThisAppStackItem.getTitle()));
        waitUntil("About", () -> about.stackItems.getValue() instanceof AboutThisAppStackItem);
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the app meets the case where no browser exists.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String link : new String[]{"Facebook", "Reddit", "Telegram"}) {
            waitUntil(link, () -> withText(about.getWindow().getDecorView(), link) != null);
            // Cleared before each tap so that the toast read afterwards belongs to that tap.
            ShadowToast.reset();
            tap(withText(about.getWindow().getDecorView(), link));
            assertEquals(link, about.getString(R.string.utils_common_no_browser_installed), ShadowToast.getTextOfLatestToast());
        }
        // K3: About lists the translators under "About translations", each under its language, and a tap on one
        // starts an e-mail to the translator (an app now answers every intent, as an e-mail client would).
        ViewGroup translations = (ViewGroup) withText(about.getWindow().getDecorView(), about.getString(R.string.everyfad_about_translations_title)).getParent();
        String spanish = about.getString(R.string.everyfad_about_translations_x_translation, "Spanish");
        for (String language : new String[]{"French", "Portuguese", "Russian", "Turkish", "Spanish"}) {
            String heading = about.getString(R.string.everyfad_about_translations_x_translation, language);
            // Each heading is awaited, because the section may only be filled in on a later frame.
            waitUntil(heading, () -> withText(translations, heading) != null);
        }
        View translator = withText(translations, "Javier García López\njavier.garcia@mail.example");
        // The translator's row must be the child directly after the Spanish heading.
        assertEquals(translations.indexOfChild(withText(translations, spanish)) + 1, translations.indexOfChild(translator));
        for (String other : new String[]{"Jean Dupont\njean.dupont@mail.example", "Oleg Sidorov (Олег Сидоров)\noleg.sidorov@mail.example", "Emre\nemre@mail.example"}) {
            assertTrue(other, withText(translations, other) != null);
        }
        // With checks off, startActivity accepts any intent and records it, so the e-mail intent
        // can be read back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        tap(translator);
        // The started intent carries the e-mail intent in EXTRA_INTENT, the way a chooser wraps
        // its target, so the wrapped one is the one checked.
        Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // For a mailto URI, the scheme-specific part is the bare address.
        assertEquals("javier.garcia@mail.example", email.getData().getSchemeSpecificPart());
    }
}
