package app.explore;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvorix.android.moviesfad.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** Issue 14, jobs B1-B6: home tabs, explore feed and blocks, releases, search and the movie finder, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreJobsTest {
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** B1, B2: the home screen opens on Explore, whose feed shows the stand-in's blocks. */
    @Test
    public void homeShowsTheExploreFeed() throws Exception {
        waitForText("Red Planet Run");
    }

    /** Runs the main looper until a visible view shows text; fails after 60 s. */
    private List<String> waitForText(String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        List<String> texts = new ArrayList<>();
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            if (texts.contains(text)) return texts;
            Thread.sleep(100);
        }
        throw new AssertionError(text + " not shown in " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
