/*
 * Checks that back presses delivered to the activity reach the galleries' own handling before
 * closing them. A link opens the movie screen, the poster opens the image gallery on a raised
 * overlay layer, and a synthesized double tap zooms the image so back can be seen zooming out
 * first. The device is then put in landscape so the trailer's video gallery opens its player in
 * full screen, which back leaves before a second back closes the gallery. Each step waits with
 * waitFor, which also requires all three stacks to be idle.
 */
package app.entity.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.syvorix.android.moviesfad.StartedApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syvorix.android.everyfad.screen.ImageGalleryStackItem;
import com.syvorix.android.everyfad.screen.videoGalleryScreen.VideoGalleryStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.ui.card.MediaStackLayout;
import app.ui.gallery.ZoomImageView;
import app.ui.overlay.stack.OverlayStack;
import app.ui.stack2.StackManager;
import app.ui.youtube.preview.VideoPreviewView;

/** C8, C9: back, as the activity receives it, reaches the galleries' own handling: a zoomed image zooms out, full screen is left; the next back closes the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class GalleryBackTest extends StartedApp {

    /** Runs the main looper while the workers load until the condition holds and no stack animates (back is swallowed meanwhile). */
    void waitFor(String what, Callable<Boolean> condition) throws Exception {
        StackManager stacks = activity.stackController;
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked first, and success also needs the content, primary and
            // secondary stacks all idle, so the following back press is not lost to a running
            // transition.
            if (condition.call() && !stacks.contentStack.isAnimating() && !stacks.primaryStack.isAnimating() && !stacks.secondaryStack.isAnimating()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("Timed out: " + what + " " + activity.stackItems.getValue());
    }

    void tap(View view, long time, int action) {
        // Down time equals event time, so each call starts its own gesture; the point is the
        // view's centre and the meta state is zero.
        MotionEvent event = MotionEvent.obtain(time, time, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Recycling returns the event to the platform pool once the view has handled it.
        event.recycle();
    }

    @Test
    public void backReachesTheGalleries() throws Exception {
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + EntityScreensTest.MOVIE)));
        waitFor("media", () -> {
            List<MediaStackLayout> found = EntityMediaTest.all(activity.getWindow().getDecorView(), MediaStackLayout.class, new ArrayList<>());
            // Waits for clickable first children in both the posters and trailers views, so the
            // later clicks at index 0 need no further waiting.
            return !found.isEmpty() && found.get(0).postersView != null && found.get(0).postersView.getChildCount() > 0
                    && found.get(0).postersView.getChildAt(0).hasOnClickListeners() && found.get(0).trailersView != null
                    && found.get(0).trailersView.getChildCount() > 0 && found.get(0).trailersView.getChildAt(0).hasOnClickListeners();
        });
        MediaStackLayout media = EntityMediaTest.all(activity.getWindow().getDecorView(), MediaStackLayout.class, new ArrayList<>()).get(0);

        // C8: the poster opens the image gallery, which declares itself an overlay: it goes on a layer above the movie's.
        media.postersView.getChildAt(0).performClick();
        // The gallery counts as ready only when its pager presents a ZoomImageView, because the
        // double tap is sent to that view.
        waitFor("gallery", () -> activity.stackItems.getValue() instanceof ImageGalleryStackItem
                && ((ImageGalleryStackItem) activity.stackItems.getValue()).pagerView.getCurrentPresentedView() instanceof ZoomImageView);
        ImageGalleryStackItem gallery = (ImageGalleryStackItem) activity.stackItems.getValue();
        List<? extends OverlayStack<?>.StackEntry> entries = activity.stackController.contentStack.entries;
        // The last content-stack entry is the gallery; a higher layer than the movie's entry
        // beneath it shows it was raised as an overlay.
        assertTrue("gallery raised", entries.get(entries.size() - 1).layer > entries.get(entries.size() - 2).layer);
        // A double tap zooms in; back zooms out and keeps the gallery; the next back closes it.
        ZoomImageView image = (ZoomImageView) gallery.pagerView.getCurrentPresentedView();
        // Two down/up pairs, 150 ms apart and each 50 ms long, fall within the platform's default
        // double-tap timeout, so the image reads them as a double tap.
        long t = SystemClock.uptimeMillis();
        tap(image, t, MotionEvent.ACTION_DOWN);
        tap(image, t + 50, MotionEvent.ACTION_UP);
        tap(image, t + 150, MotionEvent.ACTION_DOWN);
        tap(image, t + 200, MotionEvent.ACTION_UP);
        assertTrue("zoomed", image.getScale() > image.getMinimumScale());
        activity.onBackPressed();
        // A condition that is always true just waits for the stacks to stop animating after back.
        waitFor("zoomed out", () -> true);
        // The scale is compared with a 0.001 tolerance because zooming out ends on a float scale.
        assertEquals(image.getMinimumScale(), image.getScale(), 0.001f);
        // Identity shows the same gallery instance is still on top, not a new one.
        assertTrue(activity.stackItems.getValue() == gallery);
        activity.onBackPressed();
        waitFor("movie again", () -> activity.stackItems.getValue() instanceof MovieStackItem);

        // C9: with the device in landscape the trailer's gallery opens its player in full screen; back leaves it and keeps the gallery.
        RuntimeEnvironment.setQualifiers("+land");
        media.trailersView.getChildAt(0).performClick();
        waitFor("video gallery", () -> activity.stackItems.getValue() instanceof VideoGalleryStackItem
                && !EntityMediaTest.all(activity.getWindow().getDecorView(), VideoPreviewView.class, new ArrayList<>()).isEmpty());
        VideoPreviewView preview = EntityMediaTest.all(activity.getWindow().getDecorView(), VideoPreviewView.class, new ArrayList<>()).get(0);
        waitFor("full screen", () -> preview.playerView != null && preview.playerView.fullScreen);
        activity.onBackPressed();
        waitFor("left full screen", () -> true);
        // The same player instance has left full screen while the video gallery stays on top, and
        // a second back then returns to the movie.
        assertFalse(preview.playerView.fullScreen);
        assertTrue(activity.stackItems.getValue() instanceof VideoGalleryStackItem);
        activity.onBackPressed();
        waitFor("movie after videos", () -> activity.stackItems.getValue() instanceof MovieStackItem);
    }
}
