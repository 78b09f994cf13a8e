/*
 * Opens a video on click: it starts a VIEW intent for the vnd.youtube: URI, and if no activity can
 * handle it, retries with the YouTube watch URL over HTTP.
 */
package app.ui.card;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class YouTubeClickListener implements View.OnClickListener {
	public final YoutubeClickFactory owner;
	public final String videoId;

	@Override
	public final void onClick(View view) {
		// The context comes from the card reached through the owner's mapper.
		Context context = owner.mapper.card.getContext();
		String str = this.videoId;
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + str));
		Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + str));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			context.startActivity(intent2);
		}
	}

	public YouTubeClickListener(YoutubeClickFactory youtubeClickFactory, String str) {
		this.owner = youtubeClickFactory;
		this.videoId = str;
	}
}
