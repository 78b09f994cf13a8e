package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import com.syvorix.android.design.layoutManager.stackItems.OverlayStackItem;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.moviesfad.screen.consumptions.ConsumedMovieOverlay;
import com.syvorix.android.moviesfad.screen.consumptions.ConsumedMoviesOverlay;
import com.syvorix.android.moviesfad.screen.consumptions.FastMovieConsumptionCreator;
import com.syvorix.android.moviesfad.screen.movieScreen.MovieStackItem;
import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.cloud.screen.editUserInfo.EditUserInfoStackItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.movie.util.MarkMoviesWatchedTask;
import app.ui.card.EntityActionButton;
import app.ui.consumption2.ConsumptionView;
import app.ui.drawer.ContentContainerLayout;
import app.ui.stack2.StackManager;
import fema.moviesfad.R;
import standin.UsersApi;

/**
 * A dialog screen (the fast "watched" sheet, a movie's viewings, the viewing editor, edit profile) is drawn whole above
 * the screen below it, its toolbar (the movie's INFO/REVIEWS tabs) included; once still, no snapshot of it is left; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLayerTest extends AccountTestBase {
    @Test
    public void dialogsDrawnAbove() throws Exception {
        Movie movie = Movie.Companion.getInstance("5ca70040-c47a-11e6-9853-MovieRedPlanetRun0000000");
        // One viewing, recorded as a tap on its watched button does, once the account has loaded.
        waitFor(() -> {
            new MarkMoviesWatchedTask(new HashSet<>(Arrays.asList(movie))).run();
            return true;
        });
        PreferenceManager.getDefaultSharedPreferences(activity()).edit().putString(activity().getString(R.string.moviesfad_preference_key_watch_preference), "ask").commit();
        activity().onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://media-hub.example/movie/uid/" + movie.getUid())));
        waitFor(() -> watchedButton(activity().getWindow().getDecorView()) != null);
        // A tap asks with the fast sheet; a long press lists the viewings, a tap on a row edits it.
        watchedButton(activity().getWindow().getDecorView()).performClick();
        closesByBack(drawnAbove(FastMovieConsumptionCreator.class), MovieStackItem.class);
        waitFor(() -> watchedButton(activity().getWindow().getDecorView()) != null);
        watchedButton(activity().getWindow().getDecorView()).performLongClick();
        ConsumedMoviesOverlay viewings = drawnAbove(ConsumedMoviesOverlay.class);
        waitFor(() -> find(viewings.overlayView, ConsumptionView.class) != null && find(viewings.overlayView, ConsumptionView.class).hasOnClickListeners());
        find(viewings.overlayView, ConsumptionView.class).performClick();
        closesByBack(drawnAbove(ConsumedMovieOverlay.class), ConsumedMoviesOverlay.class);
        closesByBack(viewings, MovieStackItem.class);

        UsersApi.Account alice = signedIn("alice", "s3cret-pass");
        UserProfileStackItem own = openOwnProfile(alice.uid);
        activity().layoutManager.closeDrawer(GravityCompat.START, false);
        AccountEditProfileTest.shownFab(own.container).performClick();
        closesByBack(drawnAbove(EditUserInfoStackItem.class), UserProfileStackItem.class);
    }

    /** The shown watched button of the movie screen, once it takes taps. */
    static EntityActionButton<?> watchedButton(View view) {
        if (view instanceof EntityActionButton && view.isShown() && view.hasOnClickListeners()) return (EntityActionButton<?>) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EntityActionButton<?> found = watchedButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until the screen of the type is on top and the stacks are still (no transition queued or running). */
    <S> S still(Class<S> type) throws Exception {
        StackManager stacks = activity().stackController;
        waitFor(() -> type.isInstance(stacks.screens.get(stacks.screens.size() - 1)) && !stacks.contentStack.isAnimating() && !stacks.primaryStack.isAnimating()
                && !stacks.secondaryStack.isAnimating() && stacks.contentStack.isIdle() && stacks.primaryStack.isIdle() && stacks.secondaryStack.isIdle());
        return type.cast(stacks.screens.get(stacks.screens.size() - 1));
    }

    /** Once still, nothing of the screens below is drawn after the dialog, and no snapshot group is left. */
    <S extends OverlayStackItem> S drawnAbove(Class<S> type) throws Exception {
        S dialog = still(type);
        ContentContainerLayout host = activity().stackController.contentStack.host;
        List<String> over = new ArrayList<>();
        boolean seen = false;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(host.getChildDrawingOrder(host.getChildCount(), i));
            // Children without a role (a snackbar) come and go above every screen.
            if (!(child.getLayoutParams() instanceof ContentContainerLayout.RoleLayoutParams)) continue;
            int role = ((ContentContainerLayout.RoleLayoutParams) child.getLayoutParams()).role;
            if (role == 2 || role == 5 || role == 7 || seen && child.getVisibility() == View.VISIBLE && child != dialog.secondaryView) over.add(role + " " + child);
            seen |= child == dialog.contentView;
        }
        assertTrue(type.getSimpleName(), seen);
        assertEquals(type.getSimpleName(), new ArrayList<String>(), over);
        return dialog;
    }

    /** Back closes the dialog: the screen of the type is shown again, without the dialog's view. */
    void closesByBack(OverlayStackItem dialog, Class<?> below) throws Exception {
        View view = dialog.contentView;
        drawWindow();
        activity().onBackPressed();
        still(below);
        assertEquals(null, view.getParent());
    }
}
