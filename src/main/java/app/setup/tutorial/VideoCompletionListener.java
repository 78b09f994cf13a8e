/*
 * When a video finishes and its view's shouldPlay flag is set, posts the view's hide action on the
 * video view to run 2000 ms later, which rewinds and then replays.
 */
package app.setup.tutorial;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	public final VideoStepView videoStep;

	@Override
	public final void onCompletion(MediaPlayer player) {
		if (videoStep.shouldPlay) {
			VideoStepView stepView = videoStep;
			stepView.videoView.postDelayed(stepView.hideAction == null ? null : new DelayedRunnable(stepView.hideAction), 2000L);
		}
	}

	public VideoCompletionListener(VideoStepView videoStep) {
		this.videoStep = videoStep;
	}
}
