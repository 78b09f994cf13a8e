/*
 * Hosts a YouTube player in a frame with a centered loading spinner and error icon, driven by an
 * observable video id. The player view follows the activity's lifecycle. When it reports ready,
 * the player is stored and the current id is loaded or cued, and each later id signal reloads it
 * through YouTubeRetryAction once a player exists. A single full-screen flag is shared by the
 * player's full-screen callbacks and by configuration changes, and setFullScreen changes the
 * activity's requested orientation only when that flag flips.
 */
package app.ui.card;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.view.binding.FlowOpsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.view.pool.ViewPool;
import app.view.pool.Prefetchers;
import ui.view.factory.PrefetchSupplier;
import app.data.async.Observable;
import fema.moviesfad.R;
import app.ui.util.Dimens;

public class YouTubeFrame extends FrameLayout {
    /**
     * Stays null until onReady fires, and YouTubeRetryAction does nothing while it is null.
     */
    public YouTubePlayer player;
    /**
     * Holds the last full-screen state applied, so a repeated request for the same state leaves
     * the orientation alone.
     */
    public boolean fullScreen;
    public final AppCompatActivity activity;
    public final Observable<String> youtubeId;
    public final YouTubePlayerView youTubePlayerView;
    public final ProgressBar loadingBar;
    public final ImageView errorIcon;

    public YouTubeFrame(AppCompatActivity activity, Observable<String> youtubeId) {
        super(activity);

        this.activity = activity;
        this.youtubeId = youtubeId;
        Context context = this.getContext();
        this.youTubePlayerView = new YouTubePlayerView(context);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ViewFactoryProvider barProvider = ViewFactoryKt.addWithLayoutParams(this, barParams);
        ViewPool barPool = Prefetchers.progressBars;
        // The spinner is taken from the shared progress-bar pool, and the provider's action runs
        // on it only after it has been made indeterminate.
        PrefetchSupplier barSupplier = new PrefetchSupplier(barPool);
        View createdBar = (View) barSupplier.invoke(barProvider.context);
        ProgressBar loadingBar = (ProgressBar) createdBar;
        loadingBar.setIndeterminate(true);
        barProvider.action.invoke(createdBar);
        this.loadingBar = loadingBar;

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        PrefetchViewFactory iconFactory = ViewFactoryKt.addWithLayoutParams(this, iconParams).newImageView();
        ViewFactoryProvider iconProvider = iconFactory.viewCreator;
        View createdIcon = (View) iconFactory.creator.invoke(iconProvider.context);
        ImageView errorIcon = (ImageView) createdIcon;
        errorIcon.setImageResource(R.drawable.ic_error_black_72dp);
        errorIcon.setColorFilter(-1);
        iconProvider.action.invoke(createdIcon);
        this.errorIcon = errorIcon;

        // Registering the player view as a lifecycle observer lets it react to the activity's
        // lifecycle; the same lifecycle is later passed to loadOrCueVideo.
        this.activity.getLifecycle().addObserver(this.youTubePlayerView);

        // The player view is added after the spinner and icon, so the FrameLayout draws it above
        // them.
        this.addView((View)this.youTubePlayerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        this.youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The player is stored first, so later id signals can reload through
                // YouTubeRetryAction.
                YouTubeFrame.this.player = youTubePlayer;
                YouTubeFrame.loadVideo(YouTubeFrame.this, youTubePlayer);
            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
                // On error the spinner hides and the error icon shows.
                YouTubeFrame.this.loadingBar.setVisibility(View.GONE);
                YouTubeFrame.this.errorIcon.setVisibility(View.VISIBLE);
            }
        });

        this.youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerExitFullScreen() {
                // Full-screen changes that come from the player use the default form, so
                // keepOrientation is false; entering full screen from the player therefore
                // requests landscape.
                YouTubeFrame.setFullScreen$default(YouTubeFrame.this, false, false, 2, (Object)null);
            }

            @Override
            public void onYouTubePlayerEnterFullScreen() {
                YouTubeFrame.setFullScreen$default(YouTubeFrame.this, true, false, 2, (Object)null);
            }
        });

        // Each new id value reloads the player. Before onReady the action does nothing, and
        // onReady's own load covers the first value.
        FlowOpsKt.listen(this, this.youtubeId, YouTubeRetryAction.INSTANCE);
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        // The starting orientation is applied at once, so a frame created in landscape on a narrow
        // device starts in full screen.
        this.updateOrientation(configuration);
    }

    /**
     * With no id yet, the spinner shows and the error icon is hidden. With an id, both are hidden,
     * which also clears an earlier error icon, and the video is loaded or cued from time 0
     * depending on the lifecycle state.
     */
    public static final void loadVideo(YouTubeFrame $receiver, YouTubePlayer youTubePlayer) {
        String videoId = (String) $receiver.youtubeId.getCurrent();
        if (videoId == null) {
            $receiver.loadingBar.setVisibility(VISIBLE);
            $receiver.errorIcon.setVisibility(GONE);
        } else {
            $receiver.loadingBar.setVisibility(GONE);
            $receiver.errorIcon.setVisibility(GONE);
            Lifecycle lifecycle = $receiver.activity.getLifecycle();
            YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, lifecycle, videoId, 0.0F);
        }

    }

    // Goes full screen in landscape, except on devices at least 550dp wide
    public final void updateOrientation(Configuration configuration) {
        int orientation = configuration.orientation;
        boolean fullScreen = false;
        // For example, a phone in landscape with a smallest width of 411dp goes full screen, a
        // 600dp tablet in landscape stays embedded, and portrait never goes full screen.
        if (orientation == 2 && !(Dimens.getSmallestWidthDp() >= 550)) {
            fullScreen = true;
        }

        // keepOrientation is true here, so a rotation never locks the orientation. Because the
        // flag is already set before the player view changes mode, a full-screen callback the
        // player raises in response finds no change and does not lock landscape either.
        this.setFullScreen(fullScreen, true);
        YouTubePlayerView playerView = this.youTubePlayerView;
        if (fullScreen) {
            playerView.enterFullScreen();
        } else {
            playerView.exitFullScreen();
        }
    }

    // Default-argument form of setFullScreen: bit 2 of the mask leaves keepOrientation false
    public static void setFullScreen$default(YouTubeFrame frame, boolean fullScreen, boolean keepOrientation, int mask, Object marker) {
        if ((mask & 2) != 0) {
            keepOrientation = false;
        }

        frame.setFullScreen(fullScreen, keepOrientation);
    }

    public final void setFullScreen(boolean fullScreen, boolean keepOrientation) {
        if (this.fullScreen != fullScreen) {
            this.fullScreen = fullScreen;
            // 0 and -1 are the platform values for landscape and unspecified orientation. For
            // example, tapping full screen in portrait flips the flag from false to true with
            // keepOrientation false, so landscape is requested; leaving full screen, or any
            // rotation-driven change, requests unspecified.
            this.activity.setRequestedOrientation(fullScreen && !keepOrientation ? 0 : -1);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-evaluates full screen each time the view receives a new configuration, such as after
        // a rotation.
        this.updateOrientation(newConfig);
    }
}
