/*
 * Defines a tutorial step that plays a video. createView builds a VideoStepView for the step's
 * URI. onShow marks that view to play, rewinds it, attaches a completion listener and posts the
 * view's show action to run 250 ms later. onHide undoes this: it clears the play flag, cancels the
 * pending show action, swaps the video for the image and drops the listener. The posted runnable
 * is kept in a field between the two calls, so onHide must follow the onShow that posted it.
 */
package app.setup.tutorial;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import app.kit.android.setup.SetupActivity2;

public final class VideoItem extends TutorialStep {
  public final Uri videoUri;
  /**
   * Holds the exact runnable posted by the latest onShow, because removeCallbacks only cancels
   * that same instance; it is null after onHide.
   */
  private Runnable postedShowRunnable;

  @Override public View createView(SetupActivity2 activity) {
    VideoStepView stepView = new VideoStepView(activity);
    stepView.setVideoUri(videoUri);
    return stepView;
  }

  @Override public void onShow(SetupActivity2 activity, View view) {
    VideoStepView stepView = (VideoStepView) view;
    stepView.shouldPlay = true;
    VideoView videoView = stepView.videoView;
    // Each showing starts the video from the beginning, not where the last showing stopped.
    videoView.seekTo(0);
    videoView.setOnCompletionListener(new VideoCompletionListener(stepView));
    // The step view keeps its callbacks as function objects; they are wrapped to be posted.
    kotlin.jvm.functions.Function0 showAction = stepView.showAction;
    Runnable showRunnable = showAction != null ? new ActionRunnable(showAction) : null;
    postedShowRunnable = showRunnable;
    videoView.postDelayed(showRunnable, 250);
    stepView.videoView.setVisibility(View.VISIBLE);
  }

  @Override public void onHide(SetupActivity2 activity, View view) {
    VideoStepView stepView = (VideoStepView) view;
    stepView.shouldPlay = false;
    VideoView videoView = stepView.videoView;
    kotlin.jvm.functions.Function0 showAction = stepView.showAction;
    videoView.removeCallbacks(postedShowRunnable);
    postedShowRunnable = null;
    kotlin.jvm.functions.Function0 hideAction = stepView.hideAction;
    videoView.removeCallbacks(hideAction != null ? new ActionRunnable(hideAction) : null);
    videoView.setVisibility(View.INVISIBLE);
    stepView.image.setVisibility(View.VISIBLE);
    // Removing the listener keeps the one built in onShow from firing for this view while it is
    // hidden.
    videoView.setOnCompletionListener(null);
  }

  /**
   * The description and the skippable flag go to TutorialStep; this class stores only the URI.
   */
  public VideoItem(CharSequence description, Uri videoUri, boolean skippable) {
    super(description, skippable);
    this.videoUri = videoUri;
  }
}
