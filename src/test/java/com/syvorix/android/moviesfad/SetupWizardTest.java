/*
 * Drives the app from a fresh launch through the first-run wizard and the tutorial with
 * Robolectric, finding widgets by their visible text rather than by id. The helpers work on the
 * window's decor view: find searches it depth-first for a TextView with exact text, click climbs
 * from that view to the nearest clickable ancestor and then idles the main looper, and waitUntil
 * polls a condition for work that finishes off the main thread. The single test depends on its
 * order of steps. The wizard writes setup_completed to preferences, which decides whether later
 * MainActivity launches open it, and intents captured early are launched again later.
 */
package com.syvorix.android.moviesfad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.syvorix.android.cloud.screen.LoginStackItem;
import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;
import com.syvorix.android.everyfad.screen.about.AboutThisAppStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.info.PreferenceItem;
import app.info.ThirdPartyServices;
import app.ui.util.ViewStyles;
import fema.moviesfad.R;

/** K1 (first-run wizard) and K2 (tutorial), each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

    /**
     * Depth-first in child index order, so the first match in pre-order wins. contentEquals
     * compares characters, so styled text matches a plain String. Returns null when nothing
     * matches, and also when root is neither a TextView nor a ViewGroup.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds a dump of every TextView's text in pre-order, bracketed, such as "[Next][Close]",
     * used only in assertion messages. A TextView ends the recursion because it is not a
     * ViewGroup.
     */
    static String texts(View root) {
        if (root instanceof TextView) return "[" + ((TextView) root).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) b.append(texts(((ViewGroup) root).getChildAt(i)));
        return b.toString();
    }

    /**
     * Resolves the resource to its text in the current locale before searching the whole window,
     * so matching follows the displayed language.
     */
    static View find(Activity activity, int text) {
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    static void click(Activity activity, int text) {
        View view = find(activity, text);
        // On failure the message lists every text on screen, so the report shows what was there
        // instead.
        assertNotNull(activity.getString(text) + " in " + texts(activity.getWindow().getDecorView()), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Runs work posted by the click, such as page changes and activity starts, before the
        // caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Gives up after 30 seconds of wall time with an AssertionError. Each round idles the main
     * looper so callbacks posted from worker threads get delivered, and the 20 ms sleep gives
     * those threads time to run.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Takes the next intent from the shadow's queue of started activities, so each call consumes
     * one; returns null when the queue is empty.
     */
    static String startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Creates, starts and resumes SetupActivity with the given intent, then presses the start
     * button to leave the welcome page. The same intent can open the wizard a second time.
     */
    static SetupActivity openWizard(Intent intent) {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        click(setup, R.string.setup_wizard_start);
        return setup;
    }

    static boolean enabled(PreferenceItem item) {
        return item.getEnabled().getValue();
    }

    @Test
    public void wizardFromHomeThenTutorialFromTheWizardAndFromAbout() throws Exception {
        // Robolectric records started activities instead of launching them, so the test checks
        // that the first home launch asked for SetupActivity and then builds that activity itself
        // from the captured intent.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
        home.pause().stop();

        // K1: consents group by group (analytics, crash reports, push, ads or premium, targeted ads).
        SetupActivity setup = openWizard(started);
        click(setup, R.string.privacy_settings_more_options);
        // Next stays disabled until the current consent group has an answer.
        assertFalse(find(setup, R.string.utils_common_next_action).isEnabled());
        click(setup, R.string.utils_common_agree);
        assertTrue(find(setup, R.string.utils_common_next_action).isEnabled());
        click(setup, R.string.utils_common_next_action);
        click(setup, R.string.utils_common_disagree);
        click(setup, R.string.utils_common_next_action);
        click(setup, R.string.utils_common_disagree);
        click(setup, R.string.utils_common_next_action);
        click(setup, R.string.privacy_settings_ads_show_me_ads);
        click(setup, R.string.utils_common_agree);
        click(setup, R.string.utils_common_next_action);
        // Expected state, traced from the clicks: agree to the first group, disagree to the second
        // and third, and choose ads in the fourth, so analytics and ads are on while crash reports
        // and push are off.
        assertTrue(enabled(ThirdPartyServices.analyticsService));
        assertFalse(enabled(ThirdPartyServices.crashlyticsService));
        assertFalse(enabled(ThirdPartyServices.cloudMessagingService));
        assertTrue(enabled(ThirdPartyServices.admobService));

        // The account step opens the log-in and sign-up forms in the main screen, or is skipped.
        click(setup, R.string.users_common_log_in_action);
        // The log-in intent is kept and launched later as MainActivity, to check that it opens the
        // log-in screen.
        Intent login = shadowOf(setup).getNextStartedActivity();
        click(setup, R.string.users_common_register);
        // The sign-up request reaches the main screen as a SignUpStackItem class passed as a
        // serializable extra under this key.
        assertEquals(SignUpStackItem.class, shadowOf(setup).getNextStartedActivity().getSerializableExtra("com.syvorix.android.design.DesignActivity.EXTRA_STACK_ITEM"));
        click(setup, R.string.utils_common_skip);

        CheckBox dark = (CheckBox) find(setup, R.string.everyfad_use_dark_theme);
        // performClick on the CheckBox itself toggles it and fires its listener, which must switch
        // the dark theme preference at once.
        dark.performClick();
        assertTrue(ViewStyles.darkThemeEnabled.getValue());
        click(setup, R.string.setup_wizard_show_tutorial);
        assertTrue(setup.isFinishing());
        // Completing the wizard must record setup_completed in the "lib::setup_wizard"
        // preferences; later launches of the home screen depend on that flag.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("lib::setup_wizard", 0).getBoolean("setup_completed", false));

        // K2: the tutorial pages, from the wizard.
        Intent tutorialIntent = shadowOf(setup).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup();
        TutorialActivity tutorial = controller.get();
        ShadowLooper.idleMainLooper();
        // (on a portrait screen the button bar spans the width: Close at its start, Next at its end, side by side)
        View close = find(tutorial, R.string.utils_common_close_action), next = find(tutorial, R.string.utils_common_next_action);
        // Close's right edge must not pass Next's left edge. The message prints both edges so a
        // failure shows the layout.
        assertTrue(close.getLeft() + " " + close.getRight() + " " + next.getLeft(), close.getRight() <= next.getLeft());
        // Four presses of Next walk through the pages before Close ends the tutorial.
        for (int page = 0; page < 4; page++) click(tutorial, R.string.utils_common_next_action);
        click(tutorial, R.string.utils_common_close_action);
        assertTrue(tutorial.isFinishing());
        controller.destroy();
        // Analytics events show up in the log under the tag "FA". Both tutorial events must
        // appear, which depends on the analytics consent granted in the wizard.
        String events = ShadowLog.getLogsForTag("FA").toString();
        assertTrue(events, events.contains("tutorial_begin") && events.contains("tutorial_complete"));

        // Launches the log-in intent saved at the account step; the new MainActivity must start
        // with a LoginStackItem on its stack.
        ActivityController<MainActivity> loginScreen = Robolectric.buildActivity(MainActivity.class, login).setup();
        assertTrue(loginScreen.get().stackItems.getValue() instanceof LoginStackItem);
        loginScreen.pause().stop().destroy();

        // Setup completed: home opens no wizard; About opens the tutorial.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // With setup completed, a fresh home launch must start no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Opens the drawer without animation so its items are laid out at once.
        main.layoutManager.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        View about = find(main.getWindow().getDecorView(), AboutThisAppStackItem.getTitle());
        while (!about.hasOnClickListeners()) about = (View) about.getParent();
        about.performClick();
        // Both the stack change and the About page's content arrive asynchronously, so each is
        // polled rather than asserted right away.
        waitUntil(() -> main.stackItems.getValue() instanceof AboutThisAppStackItem);
        waitUntil(() -> find(main, R.string.everyfad_about_show_tutorial) != null);
        click(main, R.string.everyfad_about_show_tutorial);
        assertEquals(TutorialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // K1 again: agreeing to all switches every consent on.
        SetupActivity again = openWizard(started);
        // Agree on the first page, without opening the extra options, must turn every consent on
        // at once.
        click(again, R.string.utils_common_agree);
        for (PreferenceItem item : new PreferenceItem[]{ThirdPartyServices.analyticsService, ThirdPartyServices.crashlyticsService,
                ThirdPartyServices.cloudMessagingService, ThirdPartyServices.admobService}) {
            assertTrue(item.key, enabled(item));
        }
        // The account step's Skip button must now be shown, so agreeing moved past all the consent
        // pages.
        assertNotNull(find(again, R.string.utils_common_skip));
    }
}
