/*
 * Stacks a YouTube player frame under a clickable video preview card and switches between them
 * with the openPlayer flag. While the flag is false, the card is opaque, enabled and clickable,
 * and the player is transparent with no source; setting the flag to true makes the card
 * transparent and feeds the current video into the player. setVideo clears the flag before
 * publishing a new video, so each new video starts as a preview.
 */
package app.ui.youtube.preview;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syvorix.android.femaentities.entities.YoutubeVideoSource;

import app.ui.card.VideoCard;
import app.ui.card.YouTubeFrame;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.dataflow.WritableField;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.dataflow.field.ObservableField;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;

public final class VideoPreviewView extends FrameLayout {

	public final MutableObservable<YoutubeVideoSource> video = FlowKt.emptyState();
	public final WritableField<Boolean> openPlayer = new ObservableField<>(false);

	public final Observable<YoutubeVideoSource> videoSource;
	public final VideoCard previewView;
	public final YouTubeFrame playerView;

	public VideoPreviewView(androidx.appcompat.app.AppCompatActivity activity) {
		super(activity);
		// The player receives the video only while openPlayer is true and NULL_STATE otherwise, so
		// no video reaches it before the preview is tapped.
		videoSource = FlowOpsKt.thenElse(FlowKt.async(openPlayer), video, ConstantValueState.NULL_STATE);
		previewView = new VideoCard(this.getContext());
		playerView = new YouTubeFrame(activity, videoSource.flatMap(new app.ui.card.YoutubeIdSelector()));
		addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		ViewBindingsKt.setAlpha(playerView, FlowKt.betweenValues(openPlayer, 1f, 0f), true);

		previewView.getVideoSource().setSource(video);
		// The listener flow gives the card an OpenPlayerClickListener while the flag is false and
		// null once it is true, so a second tap cannot fire while the player is open.
		ViewBindingsKt.setOnClickListener(previewView, this.openPlayer.map(new OpenPlayerListenerFactory()));
		ViewBindingsKt.setEnabled(previewView, FlowKt.notMutable(openPlayer));
		ViewBindingsKt.setAlpha(previewView, FlowKt.betweenValues(openPlayer, 0f, 1f), true);
		addView(previewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public VideoCard getVideoPreviewView() {
		return previewView;
	}

	public MutableObservable<YoutubeVideoSource> getVideo() {
		return this.video;
	}

	public WritableField<Boolean> getOpenPlayer() {
		return this.openPlayer;
	}

	public void setVideo(YoutubeVideoSource video) {
		// The flag is cleared first so the player's source drops to NULL_STATE before the new
		// video is set, and the player never receives the new video directly.
		this.getOpenPlayer()
				.setValue(false);
		this.getVideo()
				.setValue2(video);
	}

	// Gives the preview a listener that opens the player, or none while the player is open.
	private final class OpenPlayerListenerFactory extends Lambda<View.OnClickListener> implements Function1<Boolean, View.OnClickListener> {
		OpenPlayerListenerFactory() {
			super(1);
		}

		@Override
		public View.OnClickListener invoke(Boolean value) {
			return value ? null : new OpenPlayerClickListener(VideoPreviewView.this);
		}
	}
}
