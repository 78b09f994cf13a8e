/*
 * Plays a tutorial video under a poster image of its first frame. setVideoUri loads the poster
 * through TaskRunner and prepares the VideoView at position 0. showAction and hideAction form a
 * loop: hide rewinds and posts show 500 ms later, show hides the poster and starts playback, and
 * VideoCompletionListener posts hide 2000 ms after a run ends. Every step of that loop first
 * checks shouldPlay, so clearing the flag stops the cycle at its next step.
 */
package app.setup.tutorial;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import app.util.function.Action;
import app.util.function.Supplier;
import app.ui.util.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VideoStepView extends FrameLayout {

	public final ImageView image;
	public final VideoView videoView;
	public final Function0<Unit> showAction;
	public final Function0<Unit> hideAction;

	public VideoStepView(Context context) {
		super(context);
		Intrinsics.checkParameterIsNotNull(context, "context");
		this.image = new ImageView(context);
		this.videoView = new VideoView(context);
		// Hides the poster and starts the video, but only while shouldPlay is set.
		this.showAction = new Function0() {
			@Override
			public final Object invoke() {
				if (VideoStepView.this.shouldPlay) {
					VideoStepView.this.image.setVisibility(View.GONE);
					VideoStepView.this.videoView.start();
				}
				return Unit.INSTANCE;
			}
		};
		// Rewinds and starts playback again after a short delay.
		this.hideAction = new Function0<Unit>() {
			@Override
			public final Unit invoke() {
				if (VideoStepView.this.shouldPlay) {
					VideoStepView.this.videoView.seekTo(0);
					VideoView videoView = VideoStepView.this.videoView;
					Function0<Unit> action = VideoStepView.this.showAction;
					// shouldPlay is checked again when the posted showAction runs, so clearing it
					// during the 500 ms delay cancels the restart.
					videoView.postDelayed(action == null ? null : new DelayedRunnable(action), 500L);
				}
				return Unit.INSTANCE;
			}
		};
		// The image is added last, so it covers the video until showAction hides it.
		this.addView(this.videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(this.image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Color 0 is fully transparent ARGB, so the video view paints no background of its own.
		this.videoView.setBackgroundColor(0);
	}

	/**
	 * The poster is made invisible first, then the frame at time 0 is read from the URI; a
	 * non-null frame fades in to full alpha, while a null result clears the image and keeps it
	 * hidden.
	 */
	public final void setVideoUri(final Uri uri) {
		Intrinsics.checkParameterIsNotNull(uri, "uri");
		this.image.setAlpha(0.0f);
		TaskRunner.supplyWithCallback(new Supplier() {
			@Override
			public Object get() {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {
					retriever.setDataSource(getContext(), uri);
					return retriever.getFrameAtTime(0L);
				} finally {
					// Errors from release are swallowed, so they cannot replace the returned frame
					// or an exception from the try block.
					try {
						retriever.release();
					} catch (Exception ignored) {
					}
				}
			}
		}, new Action() {
			@Override
			public void accept(Object obj) {
				Bitmap bitmap = (Bitmap) obj;
				if (bitmap != null) {
					image.setImageBitmap(bitmap);
					image.animate().alpha(1.0f);
				} else {
					image.setImageBitmap(null);
					image.setAlpha(0.0f);
				}
			}
		});
		// The prepared listener rewinds once loading finishes, in addition to the seek issued
		// right after the URI is set.
		this.videoView.setOnPreparedListener(OnPreparedSeekListener.INSTANCE);
		this.videoView.setVideoURI(uri);
		this.videoView.seekTo(0);
	}

	/**
	 * Gates showAction, hideAction and the completion listener; while false, each does nothing.
	 */
	public boolean shouldPlay;
}
