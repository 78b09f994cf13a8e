/*
 * Checks that the movie screen's media stacks open their galleries and that a show's network row
 * opens the network screen, all driven through one running activity. Links reach the activity
 * through onNewIntent, and each step waits on the main looper with waitFor until the stack item or
 * view it needs appears. clickMenu finds a toolbar action by title, fires it, and returns the
 * intent it starts, which nextStarted takes from either the activity's or the application's
 * shadow. all gathers shown views of a type from the decor view for these waits.
 */
package app.entity.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.syvorix.android.moviesfad.StartedApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.syvorix.android.everyfad.screen.ImageGalleryStackItem;
import com.syvorix.android.everyfad.screen.videoGalleryScreen.VideoGalleryStackItem;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;
import com.syvorix.android.moviesfad.screen.MovieTvNetworkStackItem;
import com.syvorix.android.everyfad.screen.simpleScreens.SimpleShowStackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.ui.card.MediaStackLayout;
import app.ui.widget.StackLayout;
import app.ui.youtube.preview.VideoPreviewView;

/** C8, C9 and C5's TV network: the movie screen's images and trailers open their galleries (with their intents and player); a show's network opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class EntityMediaTest extends StartedApp {

    /** Runs the main looper while the worker threads load, until the condition gives a value. */
    <T> T waitFor(String what, Supplier<T> condition) throws InterruptedException {
        // Each pass advances the main looper by 100 ms and then sleeps 50 ms of real time so
        // worker threads can post results, giving up after 600 passes (60 s of looper time).
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.get();
            // A Boolean supplier counts as met only when it returns true, so one method serves
            // both conditions and lookups that return a view or item.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        // On timeout, the message lists every visible text and the current stack item to show
        // where the flow stopped.
        List<String> shown = new ArrayList<>();
        EntityScreensTest.collectTexts(activity.getWindow().getDecorView(), shown);
        throw new AssertionError("Timed out: " + what + " " + shown + " " + activity.stackItems.getValue());
    }

    /**
     * Returns null when neither shadow has a pending start, which is what waitFor polls for.
     */
    Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A start made through the application context is recorded on the application's shadow
        // rather than the activity's, so both are checked.
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the gallery's toolbar item with this title (the topmost toolbar's) and waits for the activity it starts. */
    Intent clickMenu(String title) throws InterruptedException {
        // Drains intents left from earlier steps so the wait below returns only the one this click
        // starts.
        while (nextStarted() != null) { }
        // A later match overwrites an earlier one, so the last toolbar in traversal order that has
        // the title wins.
        MenuItem found = null;
        Toolbar owner = null;
        for (Toolbar toolbar : EntityIntentsTest.toolbars(activity.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                MenuItem item = toolbar.getMenu().getItem(i);
                if (title.contentEquals(item.getTitle())) {
                    found = item;
                    owner = toolbar;
                }
            }
        }
        ((MenuBuilder) owner.getMenu()).performItemAction(found, 0);
        return waitFor(title, this::nextStarted);
    }

    /**
     * Depth-first pre-order walk that appends every view of the type whose whole ancestor chain is
     * visible, so hidden or detached copies are skipped.
     */
    static <V> List<V> all(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view) && view.isShown()) out.add(type.cast(view));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, out);
        return out;
    }

    @Test
    public void mediaGalleriesOpenAndShare() throws Exception {
        // The movie is opened as a shared link would deliver it, which replaces the current stack
        // item.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + EntityScreensTest.MOVIE)));

        // C8: the movie's poster stack opens the image gallery on its image.
        MediaStackLayout media = waitFor("media", () -> {
            List<MediaStackLayout> found = all(activity.getWindow().getDecorView(), MediaStackLayout.class, new ArrayList<>());
            // Waits until the first media stack exists and its posters view has children, since
            // both are filled in after the movie loads.
            return found.isEmpty() || found.get(0).postersView == null || found.get(0).postersView.getChildCount() == 0 ? null : found.get(0);
        });
        View poster = waitFor("poster click", () -> {
            // Only a poster with a click listener has been bound to its image, so unbound children
            // are passed over.
            for (int i = 0; i < media.postersView.getChildCount(); i++) if (media.postersView.getChildAt(i).hasOnClickListeners()) return media.postersView.getChildAt(i);
            return null;
        });
        poster.performClick();
        ImageGalleryStackItem gallery = waitFor("gallery", () -> activity.stackItems.getValue() instanceof ImageGalleryStackItem
                ? (ImageGalleryStackItem) activity.stackItems.getValue() : null);
        // The gallery's image is loaded asynchronously, so its uid is read only once the value is
        // non-null.
        waitFor("gallery image", () -> gallery.getImage().getValue());
        assertEquals("5ca70027-c47a-11e6-9853-Imgposternorthernlights0", gallery.getImage().getValue().getUid());

        // Share: the image goes to a JPEG in the cache, shared through the app's share provider.
        Intent chooser = clickMenu("Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("fema.moviesfad.everyfad.shareprovider", shared.getAuthority());
        // Opening the stream through the content resolver proves the provider actually serves the
        // cached file, not just that the URI is well formed.
        assertNotNull(activity.getContentResolver().openInputStream(shared));
        // Open in gallery: a viewer gets the same kind of file; set as: a chooser of ATTACH_DATA.
        Intent view = clickMenu("Show in gallery");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("fema.moviesfad.everyfad.shareprovider", view.getData().getAuthority());
        assertEquals("image/*", view.getType());
        Intent setAs = clickMenu("Set picture as");
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) setAs.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Back closes the gallery, so the next wait expects the movie item on top again.
        activity.onBackPressed();

        // C9: the trailers stack opens the video gallery on its video; its preview opens the embedded player.
        waitFor("movie again", () -> activity.stackItems.getValue() instanceof MovieStackItem);
        View trailer = waitFor("trailer click", () -> {
            // The trailers view is read on every poll because it may still be null while the
            // videos load.
            StackLayout trailers = media.trailersView;
            if (trailers != null) for (int i = 0; i < trailers.getChildCount(); i++) if (trailers.getChildAt(i).hasOnClickListeners()) return trailers.getChildAt(i);
            return null;
        });
        trailer.performClick();
        VideoGalleryStackItem videos = waitFor("video gallery", () -> activity.stackItems.getValue() instanceof VideoGalleryStackItem
                ? (VideoGalleryStackItem) activity.stackItems.getValue() : null);
        // The gallery selects the video of the clicked trailer, so its uid must match that
        // trailer's video.
        assertEquals("5ca7002d-c47a-11e6-9853-VideoNorthernLights00000", videos.getSelectedVideo().getValue().getUid());
        VideoPreviewView preview = waitFor("preview", () -> {
            List<VideoPreviewView> found = all(activity.getWindow().getDecorView(), VideoPreviewView.class, new ArrayList<>());
            return found.isEmpty() ? null : found.get(0);
        });
        // The preview gets its click listener only after it binds, so the click waits for it.
        waitFor("preview click", () -> preview.previewView.hasOnClickListeners());
        preview.previewView.performClick();
        // The embedded player's current YouTube id shows that the preview click loaded the right
        // video.
        assertEquals("ytNLights01", waitFor("player video", () -> preview.playerView.youtubeId.getCurrent()));

        // C5: a show's TV network opens the network screen with the network's details (country, other names, website) and its feed of shows.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/show/uid/5ca700ff-c47a-11e6-9853-ShowHarborNights00000000")));
        // Matching the text is tried only once the show screen is on top, so "Harbor TV" is not
        // taken from an earlier screen.
        View network = waitFor("network row", () -> activity.stackItems.getValue() instanceof SimpleShowStackItem
                ? EntityIntentsTest.withText(activity.getWindow().getDecorView(), "Harbor TV") : null);
        EntityIntentsTest.clickable(network).performClick();
        waitFor("network screen", () -> activity.stackItems.getValue() instanceof MovieTvNetworkStackItem);
        // All five texts must be present together: the network's country, both names, its website
        // and the show from its feed.
        waitFor("network shown", () -> EntityIntentsTest.withText(activity.getWindow().getDecorView(), "United States") != null
                && EntityIntentsTest.withText(activity.getWindow().getDecorView(), "Harbor TV") != null
                && EntityIntentsTest.withText(activity.getWindow().getDecorView(), "Harbor Television") != null
                && EntityIntentsTest.withText(activity.getWindow().getDecorView(), "https://harbor-tv.example/") != null
                && EntityIntentsTest.withText(activity.getWindow().getDecorView(), "Harbor Nights") != null);
    }
}
