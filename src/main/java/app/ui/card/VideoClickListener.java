/*
 * Opens the video gallery for the clicked video. onClick needs a registered DesignApplication,
 * takes the context from the screen state's owner, and packs the clicked video's serialized key
 * plus the keys of the whole list into a Bundle before starting VideoGalleryStackItem.
 */
package app.ui.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.entity.Entity;
import app.util.ViewUtils;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication;

import com.syvorix.android.everyfad.screen.videoGalleryScreen.VideoGalleryStackItem;
import com.syvorix.android.femaentities.entities.VideoSource;

import java.util.ArrayList;
import java.util.List;

public final class VideoClickListener implements View.OnClickListener {

	public final VideoClickLambda screenState;
	public final VideoSource video;
	/**
	 * Every element must be a VideoSource, since onClick casts each one to read its key.
	 */
	public final List videos;

	@Override
	public final void onClick(View v) {
		DesignApplication application = DesignApplication.instance;
		if (application == null) {
			throw new BaseApplication.MissingApplicationException(DesignApplication.class);
		}
		Context context = this.screenState.source.getOwner().getContext();
		Entity video = this.video;
		List videoList = this.videos;
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_VIDEO", video.getKey().serialize());
		// Keys keep the list's order, and an ArrayList is stored because putSerializable takes a
		// Serializable value.
		ArrayList videoKeys = new ArrayList<>(videoList.size());
		int size = videoList.size();
		for (int i = 0; i < size; i++) {
			videoKeys.add(((VideoSource) videoList.get(i)).getKey().serialize());
		}

		bundle.putSerializable("EXTRA_VIDEOS", videoKeys);
		DesignApplication.startItemOn(application, context, VideoGalleryStackItem.class, bundle, 0, ViewIdUtils.collectViewIds(ViewUtils.getAdapterViews(this.screenState.adapter)), 8);
	}

	public VideoClickListener(VideoSource video, List videos, VideoClickLambda screenState) {
		this.video = video;
		this.videos = videos;
		this.screenState = screenState;
	}
}
