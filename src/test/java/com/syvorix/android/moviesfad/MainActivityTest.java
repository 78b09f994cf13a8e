/*
 * Builds MainActivity through its whole lifecycle with Robolectric, lets the main looper run, and
 * checks that the running application is MoviesfadApplication and that the activity's current
 * stack item is the home screen.
 */
package com.syvorix.android.moviesfad;

import static org.junit.Assert.assertTrue;

import com.syvorix.android.moviesfad.screen.home.MoviesFadHomeStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base2.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheApplicationAndOpensTheHomeScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(BaseApplication.getInstance() instanceof MoviesfadApplication);
        assertTrue(activity.stackItems.getValue() instanceof MoviesFadHomeStackItem);
    }
}
