/*
 * Shared listener that rewinds a media player to the start once it is prepared; VideoStepView
 * installs it.
 */
package app.setup.tutorial;

import android.media.MediaPlayer;

public final class OnPreparedSeekListener implements MediaPlayer.OnPreparedListener {

	public final static OnPreparedSeekListener INSTANCE = new OnPreparedSeekListener();

	@Override
	public final void onPrepared(MediaPlayer player) {
		player.seekTo(0);
	}
}
